/*
 * Orders lazy list items by their keys: each item's key goes through keySelector.a, and the two
 * results are compared with ComparisonUtils.compareKeys. Both arguments must be LazyListItem, or
 * the casts throw. The mode picks the direction: modes 0 and 1 keep the argument order, and every
 * other mode swaps it.
 */
package unnamed;

import java.util.Comparator;

public final class LazyKeyComparator implements Comparator {
    public final int mode;
    public final androidx.compose.foundation.lazy.layout.c keySelector;

    public LazyKeyComparator(androidx.compose.foundation.lazy.layout.c keySelector, int mode) {
        this.mode = mode;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int mode = this.mode;
        androidx.compose.foundation.lazy.layout.c keySelector = this.keySelector;
        switch (mode) {
            // Modes 0 and 1 are identical: each returns compareKeys(first, second) for the items
            // in the order given.
            case 0:
                final Object keyOf = ((LazyListItem) o1).getKey();
                final Object val1 = keySelector.a(keyOf);
                final Object keyOf2 = ((LazyListItem) o2).getKey();
                final Object val2 = keySelector.a(keyOf2);
                return ComparisonUtils.compareKeys(val1, val2);
            case 1:
                final Object keyOf3 = ((LazyListItem) o1).getKey();
                final Object val3 = keySelector.a(keyOf3);
                final Object keyOf4 = ((LazyListItem) o2).getKey();
                final Object val4 = keySelector.a(keyOf4);
                return ComparisonUtils.compareKeys(val3, val4);
            case 2:
                // descending order: the second item is compared first
                final Object keyOf5 = ((LazyListItem) o2).getKey();
                final Object val5 = keySelector.a(keyOf5);
                final Object keyOf6 = ((LazyListItem) o1).getKey();
                final Object val6 = keySelector.a(keyOf6);
                return ComparisonUtils.compareKeys(val5, val6);
            // Any mode other than 0, 1 or 2, including negative ones, behaves like mode 2: for
            // items A and B it returns compareKeys(B, A), the reverse of modes 0 and 1.
            default:
                final Object keyOf7 = ((LazyListItem) o2).getKey();
                final Object val7 = keySelector.a(keyOf7);
                final Object keyOf8 = ((LazyListItem) o1).getKey();
                final Object val8 = keySelector.a(keyOf8);
                return ComparisonUtils.compareKeys(val7, val8);
        }
    }
}
