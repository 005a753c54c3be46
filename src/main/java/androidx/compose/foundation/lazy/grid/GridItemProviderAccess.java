package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap;

/** Reaches the lazy grid's package-private item provider (its items, keys and spans over the interval content). */
public final class GridItemProviderAccess {
    private GridItemProviderAccess() {
    }

    public static LazyGridItemProvider create(LazyGridState state, LazyGridIntervalContent content, LazyLayoutKeyIndexMap keyIndexMap) {
        return new LazyGridItemProviderImpl(state, content, keyIndexMap);
    }
}
