/*
 * Draws the inherited outline everywhere except inside the state's bounds rectangle, by clipping
 * that rectangle out around the parent's drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class ClipRegionDrawer extends OutlineShapeDrawable {
    public ClipRegionDrawer(ShapeState shapeState) {
        super(shapeState);
    }


    @Override
    public final void drawOutline(Canvas canvas) {
        // Empty bounds leave nothing to cut out, so the parent draws without clipping.
        if (this.drawableState.bounds.isEmpty()) {
            super.drawOutline(canvas);
            return;
        }
        // The save/restore pair keeps the clip from affecting later drawing on the same canvas.
        canvas.save();
        // API 26 and newer use clipOutRect, while older versions reach the same region with a
        // DIFFERENCE clip.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(this.drawableState.bounds);
        } else {
            canvas.clipRect(this.drawableState.bounds, Region.Op.DIFFERENCE);
        }
        super.drawOutline(canvas);
        canvas.restore();
    }
}
