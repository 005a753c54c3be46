package unnamed;

import java.util.Map;

/**
 * Two maps looked up by the same key: ComposableLambdas' getters read the second (mode 0) or the
 * first (mode 1).
 */
public final class MapPair {
    public final Map firstMap;
    public final Map secondMap;

    public MapPair(Map firstMap, Map secondMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }
}
