// Stand-in for the Shimmer library's animator listener (shrunk to c in the app): each animation frame
// redraws the shimmer drawable.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public class c implements ValueAnimator.AnimatorUpdateListener {
    private final Drawable drawable;

    public c(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.invalidateSelf();
    }
}
