/*
 * setOf copies varargs into a LinkedHashSet presized by MapCapacity.capacityFor, keeping
 * first-seen order and dropping duplicates: ("a", "b", "a") gives [a, b]. Both constructors pass 0
 * to SetBuilderBase.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetBuilder extends SetBuilderBase {
    public SetBuilder() {
        super(0);
    }

    public static Set setOf(Object... elements) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapCapacity.capacityFor(elements.length));
        ArrayUtilsKt.addAllTo(elements, linkedHashSet);
        return linkedHashSet;
    }

    public SetBuilder(int i) {
        super(0);
    }
}
