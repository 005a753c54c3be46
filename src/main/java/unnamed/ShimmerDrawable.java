/*
 * A drawable whose mode is fixed by the constructor used. Mode 0 keeps a content bitmap the size
 * of its bounds, draws the wrapped drawable into it, cuts it with a mask bitmap through DST_IN so
 * content survives only where the mask is opaque, and draws the result with its own paint. Mode 1
 * builds a gradient shader from the Shimmer settings when its bounds change, then on each draw
 * moves that shader across the bounds using the animator's fraction, the direction and the tilt.
 * The Object fields change meaning with mode, so each method switches before casting. In mode 1,
 * settings and overlay start null, and draw paints nothing until settings and a shader exist.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import unnamed.Errors;

/**
 * Mode 0 masks a wrapped drawable with a bitmap painted by a {@link CanvasAction};
 * mode 1 draws an animated shimmer gradient.
 */
public final class ShimmerDrawable extends Drawable {
    /**
     * In mode 0 this is the DST_IN mask paint; in mode 1 it carries the shimmer shader.
     */
    public final Paint paint;
    /**
     * Every switch treats any mode other than 0 as the shimmer mode.
     */
    public final int mode;
    /** Wrapped drawable (mode 0) or animator update listener (mode 1). */
    public final Object delegate;
    /** Mask painter (mode 0) or draw bounds (mode 1). */
    public final Object auxiliary;
    /** Content bitmap (mode 0) or shader matrix (mode 1). */
    public Object buffer;
    /** Mask bitmap (mode 0) or animator (mode 1). */
    public Object overlay;
    /** Bitmap paint (mode 0) or shimmer settings (mode 1). */
    public Object settings;

    public ShimmerDrawable() {
        mode = 1;
        paint = new Paint();
        delegate = new com.facebook.shimmer.c(this);
        auxiliary = new Rect();
        buffer = new Matrix();
        paint.setAntiAlias(true);
    }

    public ShimmerDrawable(Drawable delegate, CanvasAction provider) {
        mode = 0;
        this.delegate = delegate;
        auxiliary = provider;
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        // DST_IN scales the destination by the source alpha, so drawing the mask over the content
        // keeps the content only where the mask is opaque.
        paint1.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
        paint = paint1;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // A separate composite paint takes alpha and color filter, so those never touch the
        // masking step.
        settings = paint2;
    }

    private final void ignoreAlpha(int alpha) {
    }

    private final void ignoreColorFilter(ColorFilter filter) {
    }

    public void startAnimator() {
        ValueAnimator v;
        com.facebook.shimmer.Shimmer shimmerconfig;
        v = (ValueAnimator) overlay;
        // Does nothing without an animator or while it already runs. It starts only when the
        // settings' o flag is set and a Callback is attached.
        if (v == null || v.isStarted())
            return;
        shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
        if (shimmerconfig != null && shimmerconfig.o && getCallback() != null)
            ((ValueAnimator) overlay).start();
    }

    public void updateShader() {
        Rect rect;
        int i;
        int j;
        com.facebook.shimmer.Shimmer shimmerconfig;
        int k;
        int l1;
        Shader shader;
        rect = getBounds();
        i = rect.width();
        j = rect.height();
        // Empty bounds or missing settings keep whatever shader was set before.
        if (i == 0 || j == 0 || (com.facebook.shimmer.Shimmer) settings == null)
            return;
        shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
        k = shimmerconfig.g;
        // A positive g is used as the gradient width; otherwise i scales the bounds width, so i
        // 0.5 on a 200 px width gives 100.
        if (k <= 0)
            k = Math.round(shimmerconfig.i * i);
        shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
        l1 = shimmerconfig.h;
        // The height follows the same rule with h and j.
        if (l1 <= 0)
            l1 = Math.round(shimmerconfig.j * j);
        shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
        // f equal to 1 gives a radial gradient centred in the k by l1 box with radius max(k,
        // l1)/√2, which is about 70.7 for a 100 by 100 box. Any other value gives a linear
        // gradient.
        if (shimmerconfig.f != 1) {
            // directions 1 and 3 run vertically
            boolean flag = shimmerconfig.c == 1 || shimmerconfig.c == 3;
            // A vertical direction runs the gradient along y, from 0 to l1; a horizontal one runs
            // it along x, from 0 to k.
            float f = flag ? 0 : k;
            float f1 = flag ? l1 : 0;
            shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
            // Following the LinearGradient signature, b supplies the colors and a their positions.
            // CLAMP extends the edge colors beyond the gradient.
            shader = new LinearGradient(0.0F, 0.0F, f, f1, shimmerconfig.b, shimmerconfig.a, android.graphics.Shader.TileMode.CLAMP);
        } else {
            shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
            shader = new RadialGradient(k / 2.0F, l1 / 2.0F, (float) (Math.max(k, l1) / Math.sqrt(2D)), shimmerconfig.b, shimmerconfig.a, android.graphics.Shader.TileMode.CLAMP);
        }
        // The shader is built only here, so draw uses the shader from the last bounds change.
        paint.setShader(shader);
    }

    @Override
    public final void draw(Canvas canvas) {
        int i = mode;
        Paint paint1 = paint;
        float f = 0.0F;
        switch (i) {
        default:
            Matrix matrix = (Matrix) buffer;
            Rect rect = (Rect) auxiliary;
            if ((com.facebook.shimmer.Shimmer) settings == null || paint1.getShader() == null)
                return;
            // m is the tilt in degrees. The travel is widened by the tilt so the slanted band can
            // clear the bounds: on 200 by 100 at 20°, tan is about 0.364, translateHeight about
            // 172.8 and translateWidth about 236.4.
            float tilt = (float) Math.tan(Math.toRadians(((com.facebook.shimmer.Shimmer) settings).m));
            float translateHeight = rect.width() * tilt + (float) rect.height();
            float translateWidth = tilt * rect.height() + (float) rect.width();
            ValueAnimator animator = (ValueAnimator) overlay;
            float animatedFraction;
            // Without an animator the fraction stays 0, so the band rests at its start position.
            if (animator != null)
                animatedFraction = animator.getAnimatedFraction();
            else
                animatedFraction = 0.0F;
            float f1;
            int j = ((com.facebook.shimmer.Shimmer) settings).c;
            // c picks axis and sign: 1 and 3 move along y with swapped endpoints, while 2 and
            // every other value move along x with swapped endpoints.
            if (j != 1) {
                if (j != 2) {
                    if (j == 3) {
                        f1 = Interpolation.offset(-translateHeight, translateHeight, animatedFraction, translateHeight);
                    } else {
                        f = Interpolation.offset(translateWidth, -translateWidth, animatedFraction, -translateWidth);
                        f1 = 0.0F;
                    }
                } else {
                    f = Interpolation.offset(-translateWidth, translateWidth, animatedFraction, translateWidth);
                    f1 = 0.0F;
                }
            } else {
                f1 = Interpolation.offset(translateHeight, -translateHeight, animatedFraction, -translateHeight);
            }
            // The reset keeps transforms from piling up between frames. The rotation turns around
            // the centre of the bounds and the translation is applied after it.
            matrix.reset();
            matrix.setRotate(((com.facebook.shimmer.Shimmer) settings).m, rect.width() / 2.0F, rect.height() / 2.0F);
            matrix.postTranslate(f, f1);
            paint1.getShader().setLocalMatrix(matrix);
            canvas.drawRect(rect, paint1);
            return;

        case 0:
            break;
        }
        Bitmap bitmap = (Bitmap) buffer;
        // The content bitmap exists only after a bounds change, so nothing is drawn before one.
        if (bitmap == null)
            return;
        Canvas canvas1 = new Canvas(bitmap);
        // Drawing color 0 with DST_IN multiplies every pixel by zero alpha, which clears the
        // previous frame.
        canvas1.drawColor(0, android.graphics.PorterDuff.Mode.DST_IN);
        ((Drawable) delegate).draw(canvas1);
        Bitmap mask = (Bitmap) overlay;
        if (mask == null) {
            Errors.illegalState("Required value was null.");
            return;
        } else {
            // The mask cuts the content, and the result is drawn at the canvas origin with the
            // composite paint.
            canvas1.drawBitmap(mask, 0.0F, 0.0F, paint1);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, (Paint) settings);
            return;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Mode 0 reports the wrapped drawable's size; mode 1 falls back to the Drawable default of
        // -1, meaning no intrinsic size.
        switch (mode) {
        case 0:
            return ((Drawable) delegate).getIntrinsicHeight();

        default:
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        switch (mode) {
        case 0:
            return ((Drawable) delegate).getIntrinsicWidth();

        default:
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public final int getOpacity() {
        com.facebook.shimmer.Shimmer shimmerconfig;
        switch (mode) {
        case 0:
            // -3 and -1 are PixelFormat TRANSLUCENT and OPAQUE. Mode 0 is always translucent
            // because of the mask.
            return -3;

        default:
            shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
            break;
        }
        // Mode 1 is translucent when the settings' n or p flag is set, and opaque otherwise,
        // including when there are no settings.
        if (shimmerconfig == null || !shimmerconfig.n) {
            shimmerconfig = (com.facebook.shimmer.Shimmer) settings;
            if (shimmerconfig == null || !shimmerconfig.p)
                return -1;
        }
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        int i;
        int j;
        switch (mode) {
        case 0:
            super.onBoundsChange(rect);
            i = rect.width();
            j = rect.height();
            // The old bitmaps are recycled before they are replaced, to free their memory at once.
            // createBitmap throws for a zero width or height.
            Bitmap previous = (Bitmap) buffer;
            if (previous != null)
                previous.recycle();
            buffer = Bitmap.createBitmap(i, j, android.graphics.Bitmap.Config.ARGB_8888);
            Bitmap mask = (Bitmap) overlay;
            if (mask != null)
                mask.recycle();
            Bitmap content = (Bitmap) buffer;
            if (content != null)
                overlay = Bitmap.createScaledBitmap(content, i, j, true);
            else
                overlay = null;
            CanvasAction painter = (CanvasAction) auxiliary;
            mask = (Bitmap) overlay;
            if (mask != null)
                painter.invoke(new Canvas(mask));
            else
                Errors.illegalState("Required value was null.");
            return;

        default:
            super.onBoundsChange(rect);
            break;
        }
        i = rect.width();
        j = rect.height();
        ((Rect) auxiliary).set(0, 0, i, j);
        updateShader();
        startAnimator();
    }

    @Override
    public final void setAlpha(int i) {
        // Only mode 0 applies alpha, to the composite paint; mode 1 ignores it.
        switch (mode) {
        case 0:
            ((Paint) settings).setAlpha(i);
            return;

        default:
            return;
        }
    }

    @Override
    public void setBounds(int i, int j, int k, int l1) {
        // Mode 0 hands the same bounds to the wrapped drawable so it fills the content bitmap.
        switch (mode) {
        case 0:
            super.setBounds(i, j, k, l1);
            ((Drawable) delegate).setBounds(i, j, k, l1);
            return;

        default:
            super.setBounds(i, j, k, l1);
            break;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorfilter) {
        // Like alpha, the color filter affects only mode 0's composite paint.
        switch (mode) {
        case 0:
            ((Paint) settings).setColorFilter(colorfilter);
            return;

        default:
            return;
        }
    }
}
