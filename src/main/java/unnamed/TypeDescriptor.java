/*
 * Names a type for display with an id drawn from a process-wide counter and an optional qualifier.
 * of derives the name from a class, with a fallback when the simple name is empty, and takes the
 * next id. toString renders name<id>, adding ": (qualifier)" when a qualifier is present.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TypeDescriptor {
    public static final AtomicLong counter = new AtomicLong();
    public final String typeName;
    public final String qualifier;
    public final long id;

    public TypeDescriptor(String typeName, String qualifier, long id) {
        // Guava's checkArgument throws IllegalArgumentException for an empty name; a null name
        // throws at isEmpty.
        com.google.common.base.Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.qualifier = qualifier;
        this.id = id;
    }

    public static TypeDescriptor of(Class clazz, String qualifier) {

        String simpleName = clazz.getSimpleName();

        // Anonymous classes have empty simple names, so the package prefix and its dot are cut
        // from the binary name, for example com.x.Foo$1 becomes Foo$1.
        if (simpleName.isEmpty()) {
            String name = clazz.getName();
            int length = clazz.getPackage().getName().length() + 1;
            simpleName = name.substring(length);
        }
        // incrementAndGet makes the first id 1 and gives every call its own id, even across
        // threads.
        return new TypeDescriptor(simpleName, qualifier, counter.incrementAndGet());
    }

    @Override
    public final String toString() {
        String name = typeName;
        StringBuilder sb = new StringBuilder(name);
        sb.append("<");
        // Example: typeName Foo, id 3 and qualifier bar give "Foo<3>: (bar)"; with no qualifier
        // the result is "Foo<3>".
        String concat = sb.append(id).append(">").toString();
        StringBuilder result = new StringBuilder(concat);
        String qualifier = this.qualifier;
        if (qualifier != null) {
            result.append(": (");
            result.append(qualifier);
            result.append(')');
        }

        return result.toString();
    }
}
