/*
 * Wraps a PathMeasure and copies the stretch between two distances along its path into a Compose
 * path, starting the segment with a move.
 */
package unnamed;

import android.graphics.PathMeasure;

public final class SegmentMeasurer {
    public final PathMeasure pathMeasure;

    public SegmentMeasurer(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public final void extractSegment(float startDistance, float endDistance, androidx.compose.ui.graphics.AndroidPath drawState) {
        this.pathMeasure.getSegment(startDistance, endDistance, drawState.getInternalPath(), true);
    }
}
