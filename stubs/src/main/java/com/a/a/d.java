// Stand-in for a view-animation library's fade-in: the view goes from transparent to opaque.
package com.a.a;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class d extends a_2 {
    public d(View view) {
        super(view);
    }

    @Override
    ViewPropertyAnimator animate() {
        view.setAlpha(0f);
        return view.animate().alpha(1f);
    }
}
