/*
 * Drives a layer's scale and alpha from one animation. Each frame, both values move linearly from
 * their start values by their deltas as the animated fraction advances.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final float alphaDelta;
    public final jcd layer;
    public final float scaleDelta;
    public final float startAlpha;
    public final float startScale;

    public AlphaScaleAnimatorListener(jcd layer, float startScale, float scaleDelta, float startAlpha, float alphaDelta) {
        this.layer = layer;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.startAlpha = startAlpha;
        this.alphaDelta = alphaDelta;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value passed to layer.c is startScale + fraction × scaleDelta. With start 1, delta
        // -0.5 and fraction 0.4 it is 0.8.
        this.layer.c((valueAnimator.getAnimatedFraction() * this.scaleDelta) + this.startScale);
        // Alpha uses the same formula. With start 0, delta 1 and fraction 0.25 it is 0.25.
        this.layer.f.setAlpha((valueAnimator.getAnimatedFraction() * this.alphaDelta) + this.startAlpha);
    }
}
