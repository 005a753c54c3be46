package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The standard library's empty list (kotlin.collections.EmptyList) under the name callers give it. */
public final class CollectionsKt2 {
    public static final List EMPTY = CollectionsKt.emptyList();
    public static final List EMPTY_LIST = EMPTY;

    private CollectionsKt2() {
    }
}
