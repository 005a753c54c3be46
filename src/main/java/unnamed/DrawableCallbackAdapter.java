/*
 * Implements Drawable.Callback in three ways, chosen by mode. Mode 0 forwards each call to the
 * target Drawable's own self methods. Mode 1 forwards scheduling to an optional wrapped callback
 * and ignores invalidation. Any other mode treats the target as an ImageState: invalidation
 * refreshes its counter and size states, and runnables are scheduled on the shared main Handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.compose.runtime.MutableState;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final int mode;
    public Object target;

    public DrawableCallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * This builds mode 1 with no target, so scheduling calls find a null callback and do nothing.
     */
    public DrawableCallbackAdapter() {
        this.mode = 1;
    }

    private final void onDrawableChanged(Drawable drawable) {
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.mode) {
            case 0:
                ((Drawable) this.target).invalidateSelf();
                break;
            case 1:
                break;
            default:
                // getClass() throws NullPointerException for a null drawable before any state
                // changes.
                drawable.getClass();
                ImageState imageState = (ImageState) this.target;
                ((MutableState) imageState.counterState).setValue(Integer.valueOf(((Number) ((MutableState) imageState.counterState).getValue()).intValue() + 1));
                Drawable stateDrawable = imageState.drawable;
                // loads the shared handler holder
                Object handlerLazy = MainHandlerHolder.handlerLazy;
                // This fixed packed value is kept when either intrinsic dimension is negative,
                // since a Drawable reports -1 when it has none; otherwise both dimensions are
                // packed as floats.
                long packedSize = 9205357640488583168L;
                if (stateDrawable.getIntrinsicWidth() >= 0 && stateDrawable.getIntrinsicHeight() >= 0) {
                    packedSize = AppUtils.packFloats(stateDrawable.getIntrinsicWidth(), stateDrawable.getIntrinsicHeight());
                }
                ((MutableState) imageState.sizeState).setValue(new SizeValue(packedSize));
                break;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((Drawable) obj).scheduleSelf(runnable, when);
                break;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) obj;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                    break;
                }
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) MainHandlerHolder.handlerLazy.getValue()).postAtTime(runnable, when);
                break;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((Drawable) obj).unscheduleSelf(runnable);
                break;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) obj;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    break;
                }
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) MainHandlerHolder.handlerLazy.getValue()).removeCallbacks(runnable);
                break;
        }
    }
}
