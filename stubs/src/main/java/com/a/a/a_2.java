// Stand-in for a view-animation library's animation: holds the view, interpolator and end
// listener; a() runs the animation (about half a second) and calls the listener once it has ended.
package com.a.a;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public abstract class a_2 {
    final View view;
    private Interpolator interpolator;
    private b listener;

    protected a_2(View view) {
        this.view = view;
    }

    public a_2 a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        ViewPropertyAnimator animator = animate().setDuration(500);
        if (interpolator != null)
            animator.setInterpolator(interpolator);
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a(a_2.this);
            }
        });
        animator.start();
    }

    /** Sets the view's start state and returns its animator aimed at the end state. */
    abstract ViewPropertyAnimator animate();
}
