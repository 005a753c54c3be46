/*
 * Runs one of three per-frame updates from a single ValueAnimator listener, picking the branch by
 * the mode set at construction. Mode 0 copies the animated Float into elevation drawables of an
 * AppBarLayout and then checks the layout's s and t lists. Mode 1 redraws a StateDrawable only
 * while its DrawableState allows it. Every other mode invalidates the parent of a held view. The
 * target and extra objects are cast for each mode, so a caller must pair a mode with matching
 * types or the update fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public AnimationUpdateListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) target;
                ElevationDrawable elevationDrawable = (ElevationDrawable) extra;
                int styleRes = AppBarLayout.C;
                // The animator must produce Float values, as ValueAnimator.ofFloat does; an
                // animator giving Integer values fails this cast on the first frame.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                elevationDrawable.setElevation(floatValue);
                Drawable drawable = appBarLayout.y;
                // The y drawable is changed only when it is an ElevationDrawable, so any other
                // drawable there keeps its state while the extra drawable still moves.
                if (drawable instanceof ElevationDrawable) {
                    ((ElevationDrawable) drawable).setElevation(floatValue);
                }
                // Both listener lists are expected to be empty here.
                Iterator it = appBarLayout.s.iterator();
                // The s list is checked before t, so when both hold elements the exception is
                // built from the s iterator.
                if (!it.hasNext()) {
                    Iterator it2 = appBarLayout.t.iterator();
                    if (!it2.hasNext()) {
                        return;
                    }
                    throw Exceptions.unexpectedElement(it2);
                }
                throw Exceptions.unexpectedElement(it);
            case 1:
                StateDrawable stateDrawable = (StateDrawable) target;
                DrawableState drawableState = (DrawableState) extra;
                // All three conditions must hold: for example, flags equal to 0 skips the redraw
                // even when the state is active and the drawable is visible.
                if (drawableState.isActive(true) && drawableState.flags != 0 && stateDrawable.isVisible()) {
                    stateDrawable.invalidateSelf();
                    return;
                }
                return;
            default:
                ((View) ((ViewHolderValue) ((ValueHolder3) target).value).view.getParent()).invalidate();
                return;
        }
    }
}
