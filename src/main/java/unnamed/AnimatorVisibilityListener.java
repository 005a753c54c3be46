/*
 * Passes animator callbacks to the owner's target as an animating flag. Kind 0 sets the flag to
 * true when an animation starts, and kind 1 sets it to false when one ends. Every other kind, and
 * the other callback of kinds 0 and 1, falls through to the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorVisibilityListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AnimationOwner owner;

    public AnimatorVisibilityListener(AnimationOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                this.owner.target.setAnimating(false);
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.owner.target.setAnimating(true);
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
