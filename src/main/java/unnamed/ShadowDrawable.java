/*
 * Draws one corner of a shadow as a pie wedge of an oval, filled with a radial gradient. It reads
 * the bounds and angles from the ShadowBounds and the colours from the ShadowPaints. A
 * non-negative sweep grows the oval by the ambient size, builds a wedge path, and clips that wedge
 * out so only the ring around it is shaded. A negative sweep keeps the oval as it is and reverses
 * the colour order. The shared colour and stop arrays are overwritten on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ShadowDrawable extends DrawableBase {
    public final ShadowBounds shadow;

    public ShadowDrawable(ShadowBounds shadow) {
        this.shadow = shadow;
    }

    @Override
    public final void draw(Matrix transform, ShadowPaints paints, int ambient, Canvas canvas) {
        RectF tempRect = ShadowBounds.tempRect;
        ShadowBounds shadowBounds = this.shadow;
        float startAngle = shadowBounds.startAngle;
        float sweepAngle = shadowBounds.sweepAngle;
        RectF oval = new RectF(shadowBounds.left, shadowBounds.top, shadowBounds.right, shadowBounds.bottom);
        Paint paint = paints.shadowPaint;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = paints.scratchPath;
        int[] colors = ShadowPaints.cornerColors;
        // For a negative sweep no path is built, the oval is not grown, and the colours run end to
        // start after the transparent entry.
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = paints.endColor;
            colors[2] = paints.middleColor;
            colors[3] = paints.startColor;
        } else {
            path.rewind();
            path.moveTo(oval.centerX(), oval.centerY());
            path.arcTo(oval, startAngle, sweepAngle);
            path.close();
            // A negative inset grows the oval on every side; for example, ambient 4 turns a
            // 10-wide oval into one 18 wide.
            oval.inset(-ambient, -ambient);
            colors[0] = 0;
            colors[1] = paints.startColor;
            colors[2] = paints.middleColor;
            colors[3] = paints.endColor;
        }
        float divisor = 2F;
        float width = oval.width() / divisor;
        // A zero or negative half-width returns before anything is drawn, which also keeps the
        // division below from using zero.
        if (width <= 0.0f) {
            return;
        }
        // The inner stop marks where the ambient band begins; for example, half-width 20 and
        // ambient 5 give 1 - 5/20 = 0.75.
        float innerStop = 1.0f - (ambient / width);
        float middleStop = FloatOps.interpolate(1.0f, innerStop, 2.0f, innerStop);
        float[] positions = ShadowPaints.cornerPositions;
        positions[1] = innerStop;
        positions[2] = middleStop;
        paint.setShader(new RadialGradient(oval.centerX(), oval.centerY(), width, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        // Scaling y by height over width stretches the circular gradient, whose radius is half the
        // width, to fill the oval's height.
        canvas.scale(1.0f, oval.height() / oval.width());
        if (!negativeSweep) {
            // The original wedge is clipped out, so the gradient shows only in the band added by
            // the inset.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, paints.clipPaint);
        }
        canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
