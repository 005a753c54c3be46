/*
 * Shrinks a view toward its bottom edge while back-gesture progress is reported, and restores it
 * with an animator. updateBackProgress turns progress into X and Y scales using two size limits
 * read once in the constructor. createScaleUpAnimator animates the view and its direct children
 * back to scale 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.motion.MaterialBackAnimationHelper;

public final class BackProgressBottomAnimator extends MaterialBackAnimationHelper {
    /**
     * Both limits are pixel values from Resources.getDimension; dividing them by the view's size
     * later gives the largest shrink fraction.
     */
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BackProgressBottomAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createScaleUpAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, property, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Only the children's Y scale is reset, because that is the only child property
            // updateBackProgress changes.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void updateBackProgress(float f) {
        float interpolation = interpolateProgress(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // Before layout a size is 0; returning here avoids dividing by zero below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Worked: a width of 400 and a 48-pixel limit give f2 = 0.12, so full progress can bring
        // scaleX down to 0.88.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        float lerp = MathUtils.lerp(0.0f, f2, interpolation);
        float lerp2 = MathUtils.lerp(0.0f, f3, interpolation);
        float f4 = 1.0f - lerp;
        float f5 = 1.0f - lerp2;
        if (Float.isNaN(f4) || Float.isNaN(f5)) {
            return;
        }
        view.setScaleX(f4);
        // A pivot at the full height keeps the bottom edge fixed while scaleY shrinks.
        view.setPivotY(height);
        view.setScaleY(f5);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Keep children at their original vertical size while the container shrinks.
                childAt.setPivotY(-childAt.getTop());
                // A child's net height scale is f5 times f4/f5, which equals f4, so children
                // follow the container's width scale: with f4 0.88 and f5 0.97 a child gets about
                // 0.907 and ends at 0.88.
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
