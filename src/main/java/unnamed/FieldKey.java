package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A named field of an encoded record (Firebase's FieldDescriptor): the key an {@link Encoder2} writes a value under,
 * with its properties (annotation type to annotation, such as a field's {@link ProtoField} tag).
 */
public final class FieldKey {
    public final String name;
    public final Map properties;

    private FieldKey(String name) {
        this(name, Collections.emptyMap());
    }

    public FieldKey(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldKey && name.equals(((FieldKey) other).name)
                && properties.equals(((FieldKey) other).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 1000003 ^ properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
