/*
 * Drawable constant state that wraps another state, so every drawable it creates is a
 * WrappedVectorDrawable around a new VectorDrawable from the delegate. Theme support and changing
 * configurations come straight from the delegate.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantState extends Drawable.ConstantState {

    public final Drawable.ConstantState mDelegateState;

    public VectorConstantState(Drawable.ConstantState delegateState) {
        mDelegateState = delegateState;
    }

    @Override
    public final Drawable newDrawable() {
        VectorDrawableWrapper drawable = new WrappedVectorDrawable();
        // The delegate must produce a VectorDrawable, or this cast throws ClassCastException; the
        // three overloads differ only in which resources and theme reach the delegate.
        drawable.delegate = (VectorDrawable) mDelegateState.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        VectorDrawableWrapper drawable = new WrappedVectorDrawable();
        drawable.delegate = (VectorDrawable) mDelegateState.newDrawable(res);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorDrawableWrapper drawable = new WrappedVectorDrawable();
        drawable.delegate = (VectorDrawable) mDelegateState.newDrawable(res, theme);
        return drawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return mDelegateState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return mDelegateState.getChangingConfigurations();
    }
}
