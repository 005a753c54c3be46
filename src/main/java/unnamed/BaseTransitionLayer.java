/*
 * Holds per-key float values for a transition layer in several maps. The start and end maps may be
 * null until assigned, while the raw, offset and scale maps exist from construction. Each getter
 * returns 0 for a missing key.
 */
package unnamed;

import java.util.HashMap;

public abstract class BaseTransitionLayer extends BaseLayer {
    public float defaultRatio;
    public HashMap endValues;
    public final HashMap offsetValues;
    public final HashMap rawValues;
    public final HashMap scaleValues;
    public SpreadMode spreadMode;
    public HashMap startValues;

    public BaseTransitionLayer(LayerContext layerContext, int i) {
        super(layerContext, i);
        this.defaultRatio = 0.5f;
        this.spreadMode = SpreadMode.SPREAD;
        this.rawValues = new HashMap();
        this.offsetValues = new HashMap();
        this.scaleValues = new HashMap();
    }

    public final float getEndValue(String str) {
        HashMap map = this.endValues;
        // A null map reads like a missing key, so callers get 0 rather than an exception before
        // endValues is assigned.
        if (map == null || !map.containsKey(str)) {
            return 0.0f;
        }
        // Stored values must be Float, or the cast throws ClassCastException.
        return ((Float) this.endValues.get(str)).floatValue();
    }

    public final float getOffset(String str) {
        HashMap map = this.offsetValues;
        if (map.containsKey(str)) {
            return ((Float) map.get(str)).floatValue();
        }
        return 0.0f;
    }

    public final float getScale(String str) {
        HashMap map = this.scaleValues;
        if (map.containsKey(str)) {
            return ((Float) map.get(str)).floatValue();
        }
        return 0.0f;
    }

    public final float getStartValue(String str) {
        HashMap map = this.startValues;
        if (map == null || !map.containsKey(str)) {
            return 0.0f;
        }
        return ((Float) this.startValues.get(str)).floatValue();
    }
}
