// Stand-in for a view-animation library's scale-in: the view grows from nothing to full size.
package com.a.a;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class c extends a_2 {
    public c(View view) {
        super(view);
    }

    @Override
    ViewPropertyAnimator animate() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        return view.animate().scaleX(1f).scaleY(1f);
    }
}
