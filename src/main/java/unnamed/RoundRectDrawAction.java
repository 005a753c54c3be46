/*
 * Draws a pill-shaped rounded rectangle whose corner radius is half its height. The shape is
 * vertically centered on offsetY and starts at offsetX. For a simple rounded rectangle it calls
 * Canvas.drawRoundRect directly and stretches the width by widthScale. Otherwise it builds a path
 * from the same shape and draws it after translating the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.LayoutDirection;

public final class RoundRectDrawAction implements Function0 {
    public final Canvas canvas;
    public final long size;
    /**
     * Multiplies the shape's width in the drawRoundRect branch.
     */
    public final int widthScale;
    public final int offsetX;
    public final Paint paint;
    public final float offsetY;

    public RoundRectDrawAction(CanvasDrawer drawer, long size, int widthScale, Canvas canvas, Paint paint, int offsetX, float offsetY) {
        this.size = size;
        this.widthScale = widthScale;
        this.canvas = canvas;
        this.paint = paint;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke() {
        int i = this.widthScale;
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        long j = this.size;
        // A radius of half the height makes each short side a full semicircle. For example, a
        // height of 20 gives a radius of 10.
        float f = SizeOps.height(j) / 2.0f;
        // Both corner radii packed into one long: x in the high 32 bits, y in the low 32 bits.
        long cornerRadius = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f) & 4294967295L);
        // The bounds start at offset 0L, and their size comes from the packed size, so placement
        // comes only from the later offsets.
        FloatRect bounds = RectOps.fromOffsetAndSize(0L, j);
        float f2 = bounds.left;
        float f3 = bounds.top;
        float f4 = bounds.right;
        float f5 = bounds.bottom;
        RoundedRect roundRect = new RoundedRect(f2, f3, f4, f5, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        new RoundedRectOutline(roundRect);
        float f6 = (float) this.offsetX;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float f7 = this.offsetY;
        // Example: size 100 by 20, widthScale 2, offsetX 5 and offsetY 50 give the rectangle from
        // (5, 40) to (205, 60) with radius 10.
        if (TaskAwait.isSimple(roundRect)) {
            // The x radius is unpacked from the high 32 bits and used for both radii.
            float radius = Float.intBitsToFloat((int) (cornerRadius >> 32));
            canvas.drawRoundRect(f6, f7 - (roundRect.height() / 2.0f), (i * roundRect.width()) + f6, f7 + (roundRect.height() / 2.0f), radius, radius, paint);
        } else {
            DrawState pathState = PathFactory.create();
            DrawState.addRoundRect(pathState, roundRect);
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(f6, f7 - (roundRect.height() / 2.0f));
            canvas.drawPath(pathState.path, paint);
            canvas.restore();
        }
        return Unit.INSTANCE;
    }
}
