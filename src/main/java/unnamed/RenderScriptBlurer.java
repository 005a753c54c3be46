/*
 * Shrinks and blurs bitmaps with a RenderScript context owned by the instance for its lifetime.
 * The constructor creates the context and registers the instance with the lifecycle host, and the
 * context is destroyed on the ON_DESTROY event.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Size;

public final class RenderScriptBlurer implements BlurAction, LifecycleListener {
	public final RenderScript renderScript;

	public RenderScriptBlurer(Context context, LifecycleHost lifecycle) {
		context.getClass();
        lifecycle.getClass();
		RenderScript create = RenderScript.create(context);
        create.getClass();
        this.renderScript = create;
		lifecycle.addObserver(this);
    }

	@Override
	public final Bitmap blur(Bitmap bitmap, int i, int i2) {
		Size newSize;
		bitmap.getClass();
        try {
            // Fit the longer side to the target, then halve both sides before blurring.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
				// For a 400x200 bitmap and i = 100 the scale is 0.25, the height 50, and the
				// halved size 50x25; a square bitmap also takes this branch.
				float targetWidth = i;
				float scale = targetWidth / bitmap.getWidth();
				float scaledHeight = bitmap.getHeight() * scale;
				newSize = new Size((int) (targetWidth / 2.0f), (int) (scaledHeight / 2.0f));
            } else {
				// For 200x400 and i2 = 100 this gives 25x50; i only matters for landscape, i2 only
				// for portrait.
				float targetHeight = i2;
				float scale = targetHeight / bitmap.getHeight();
				float scaledWidth = bitmap.getWidth() * scale;
				newSize = new Size((int) (scaledWidth / 2.0f), (int) (targetHeight / 2.0f));
            }
			// A target below 2 truncates a side to 0, createScaledBitmap then throws, and the
			// catch returns null.
			Bitmap copy = Bitmap.createScaledBitmap(bitmap, newSize.getWidth(), newSize.getHeight(), true);
            copy.getClass();
            RenderScript rs = this.renderScript;
            Allocation tmpIn = Allocation.createFromBitmap(rs, copy);
            Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            ScriptIntrinsicBlur theBlurImage = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 25 is the top of the radius range that ScriptIntrinsicBlur accepts.
            theBlurImage.setRadius(25.0f);
			theBlurImage.setInput(tmpIn);
			theBlurImage.forEach(tmpOut);
			tmpOut.copyTo(copy);
            // The allocations and script made for this call are released here; the shared context
            // stays until ON_DESTROY.
            tmpIn.destroy();
            tmpOut.destroy();
            theBlurImage.destroy();
            return copy;
        } catch (Exception e) {
            // Any failure is logged under BlurAction and reported to the caller as a null result.
            AppLogger.error("BlurAction", e);
            return null;
        }
    }


	@LifecycleHook(LifecycleEventType.ON_DESTROY)
	public final void onLifecycleDestroy() {
        this.renderScript.destroy();
    }
}
