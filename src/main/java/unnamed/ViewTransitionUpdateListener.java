/*
 * Feeds a ValueAnimator's progress into a ViewTransition: on each update frame it calls update
 * with the from view, the to view and getAnimatedFraction, the interpolated progress. The
 * transition and both views are fixed at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View fromView;
    public final ViewTransition animator;
    public final View toView;

    public ViewTransitionUpdateListener(ViewTransition transition, View from, View to) {
        this.animator = transition;
        this.fromView = from;
        this.toView = to;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View fromTo = this.toView;
        float fraction = valueAnimator.getAnimatedFraction();
        animator.update(fromView, fromTo, fraction);
    }

}
