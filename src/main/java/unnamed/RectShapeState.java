/*
 * Constant state for a clip-region drawable that adds a rectangle to the shared shape state. Every
 * drawable made from it refers back to this state, and copies share one RectF.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends ShapeState {

    public final RectF bounds;

    public RectShapeState(ResourceHolder4 resourceHolder, RectF bounds) {
        super(resourceHolder);
        this.bounds = bounds;
    }

    public RectShapeState(RectShapeState rectShapeState) {
        super(rectShapeState);
        // The copy holds the same RectF instance, so changes to the rectangle show through both
        // states.
        this.bounds = rectShapeState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        ClipRegionDrawer clipRegionDrawer = new ClipRegionDrawer(this);
        // The drawable is pointed at this state and invalidated, so it draws with it right away.
        clipRegionDrawer.shapeState = this;
        clipRegionDrawer.invalidateSelf();
        return clipRegionDrawer;
    }

}
