/*
 * An immutable holder that pairs a key class and a value class with the MappingConverter for that
 * pair; the constructor stores all three as given.
 */
package unnamed;

public final class ClassMapping {
    public final Class keyClass;
    public final Class valueClass;
    public final MappingConverter converter;

    public ClassMapping(Class keyClass, Class valueClass, MappingConverter converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
