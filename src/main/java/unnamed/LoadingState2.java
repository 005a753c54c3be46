/*
 * Backs a LoadingState with Compose MutableState values, so readers in composition see changes to
 * visibility, alpha and the counter. release decrements the counter, and only when it lands on
 * zero does it clear the target rect and alpha.
 */
package unnamed;

public final class LoadingState2 implements LoadingState {
    /**
     * Starts at 0, and the only change made in this class is the decrement in release.
     */
    public final androidx.compose.runtime.MutableState refCount = androidx.compose.runtime.e.e(0);
    /**
     * release never resets this; it zeroes only targetRect.
     */
    public final RectState paddingRect = new RectState(0, 0, 0, 0);
    public final RectState targetRect = new RectState(0, 0, 0, 0);
    public final androidx.compose.runtime.MutableState visible;
    public final yt3 alphaState;
    public final androidx.compose.runtime.MutableState alpha;

    public LoadingState2() {
        visible = androidx.compose.runtime.e.e(Boolean.TRUE);
        // isLoading reads this derived state, whose value comes from the ActionLambda built with
        // this instance.
        alphaState = o6e.b(new ActionLambda(this, 23));
        alpha = androidx.compose.runtime.e.e(0.0f);
    }

    @Override
    public final Bounds getPaddingRect() {
        return this.paddingRect;
    }

    @Override
    public final float getAlpha() {
        return (float) ((Number) ((m6e) this.alpha).getValue()).floatValue();
    }

    @Override
    public final Bounds getTargetRect() {
        return this.targetRect;
    }

    @Override
    public final boolean isLoading() {
        return (Boolean) this.alphaState.getValue();
    }

    // Decrements the counter; once it reaches zero the target rect and alpha are reset.
    public final void release() {
        // Only an exact zero triggers the reset, so a release from 0 leaves the count at -1 and
        // changes nothing else.
        androidx.compose.runtime.MutableState loadStateHolder = this.refCount;
        ((m6e) loadStateHolder).setValue(((Number) ((m6e) loadStateHolder).getValue()).intValue() - 1);
        if (((Number) ((m6e) loadStateHolder).getValue()).intValue() == 0) {
            RectState rectState = this.targetRect;
            ((m6e) rectState.left).setValue(0);
            ((m6e) rectState.top).setValue(0);
            ((m6e) rectState.right).setValue(0);
            ((m6e) rectState.bottom).setValue(0);
            ((m6e) this.alpha).setValue(Float.valueOf(0.0f));
        }
    }

    public final void setVisible(boolean visible) {
        m6e state = (m6e) this.visible;
        state.setValue(Boolean.valueOf(visible));
    }

    @Override
    public final boolean isVisible() {
        return ((Boolean) ((m6e) this.visible).getValue()).booleanValue();
    }
}
