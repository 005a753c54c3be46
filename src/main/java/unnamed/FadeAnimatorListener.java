/*
 * Animator update listener that pushes each animated float to a FadeController. Mode 0, and any
 * mode other than 1 or 2, sets that value as alpha on the controller's primary, secondary and
 * tertiary views, skipping any that are null. Modes 1 and 2 pass the value to applyValue instead.
 * The animator must produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Fixed at construction; it selects the same branch on every update.
     */
    public final int mode;
    public final FadeController target;

    public FadeAnimatorListener(FadeController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // Example: at an animated value of 0.5, each non-null view is set to half opacity;
                // a null view is skipped, so the controller may hold fewer than three views.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = this.target.primaryView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = this.target.secondaryView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = this.target.tertiaryView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                }
                break;
            case 1:
                // Modes 1 and 2 take the same path, so what the value affects is decided by the
                // controller's applyValue.
                this.target.applyValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 2:
                this.target.applyValue(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view4 = this.target.primaryView;
                if (view4 != null) {
                    view4.setAlpha(floatValue2);
                }
                View view5 = this.target.secondaryView;
                if (view5 != null) {
                    view5.setAlpha(floatValue2);
                }
                View view6 = this.target.tertiaryView;
                if (view6 != null) {
                    view6.setAlpha(floatValue2);
                }
                break;
        }
    }
}
