/*
 * Supplies a ShapeableImageView's outline from a ShapeOutlineDrawable built from the view's j. The
 * drawable is cached in the view's i, sized from the view's c and then asked for its outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Reused on every call so outline requests do not allocate a new Rect.
     */
    public final Rect bounds = new Rect();
    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeView = this.shapeView;
        // With no j set, the outline is left as the caller passed it.
        if (shapeView.j == null) {
            return;
        }
        if (shapeView.i == null) {
            // Created only once and kept on the view, so later calls just resize it.
            shapeView.i = new ShapeOutlineDrawable(shapeView.j);
        }
        // c.round writes integer bounds into the reused Rect, which then sizes the drawable before
        // its outline is read.
        shapeView.c.round(bounds);
        shapeView.i.setBounds(bounds);
        shapeView.i.getOutline(outline);
    }
}
