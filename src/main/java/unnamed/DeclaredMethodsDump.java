/*
 * Captures a class's declared methods in a fixed sorted order and renders them as one string
 * through describeMethods.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DeclaredMethodsDump extends JvmSignature {
    public final List declaredMethods;

    public DeclaredMethodsDump(Class cls) {
        super();
        Method[] declaredMethods = cls.getDeclaredMethods();
        // Sorting makes the list independent of getDeclaredMethods, whose order the JDK leaves
        // unspecified.
        this.declaredMethods = ArraysUtil.sortedWith(declaredMethods, new IndexedComparator(18));
    }

    @Override
    public final String describeMethods() {
        return CollectionsKt.X(this.declaredMethods, "", "<init>(", ")V", Formatters.METHOD_TYPE_NAME, 24);
    }
}
