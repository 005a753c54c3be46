/*
 * Function0 whose result depends on a variant fixed at construction and reads the state of a
 * Series. Variants 0 and 1 resolve a value, preferring the current state and falling back to the
 * fallback state when it is null. Variant 2 returns the anchors, and any other variant pairs the
 * anchors with the target value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ComputedValue implements Function0 {
    public final int switching_field;
    public final Series source;

    @Override
    public final Object invoke() {
        Series series = this.source;
        switch (this.switching_field) {
            case 0:
                Object current = ((MutableState) series.current).getValue();
                // With no current value, a NaN progress yields the fallback value directly;
                // otherwise the Series interpolates from the progress, 0.0f and the fallback
                // value.
                if (current == null) {
                    float offset = series.progress();
                    boolean offsetIsNaN = Float.isNaN(offset);
                    MutableState stateCell = series.fallback;
                    current = offsetIsNaN ? ((MutableState) stateCell).getValue() : series.interpolate(offset, 0.0f, ((MutableState) stateCell).getValue());
                }
                return current;
            case 1:
                Object current2 = ((MutableState) series.current).getValue();
                if (current2 != null) {
                    return current2;
                }
                float offset2 = series.progress();
                if (Float.isNaN(offset2)) {
                    return ((MutableState) series.fallback).getValue();
                }
                Object value = ((MutableState) series.fallback).getValue();
                AnchorSet anchors = series.anchors();
                float anchorPosition = anchors.getAnchorPosition(value);
                // The fallback is kept when it already sits at the offset or has no anchor
                // position.
                if (anchorPosition == offset2 || Float.isNaN(anchorPosition)) {
                    return value;
                }
                // Example: a fallback anchored at 100 with offset 150 searches from 150 with true,
                // one anchored at 200 searches with false, and a null search result keeps the
                // fallback.
                if (anchorPosition < offset2) {
                    Object closestAnchor = anchors.findAnchorInDirection(offset2, true);
                    return closestAnchor != null ? closestAnchor : value;
                }
                Object closestAnchor2 = anchors.findAnchorInDirection(offset2, false);
                return closestAnchor2 != null ? closestAnchor2 : value;
            case 2:
                return series.anchors();
            default:
                return new Pair(series.anchors(), series.target.getValue());
        }
    }

    public ComputedValue(Series series, int variant) {
        this.switching_field = variant;
        this.source = series;
    }
}
