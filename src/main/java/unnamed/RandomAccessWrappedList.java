package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** A {@link WrappedCollection} over a random-access list, which says so (Guava's RandomAccessWrappedList). */
public final class RandomAccessWrappedList extends WrappedCollection implements RandomAccess {
    public RandomAccessWrappedList(MultiValueMap map, Object key, List list, WrappedCollection parent) {
        super(map, key, list, parent);
    }
}
