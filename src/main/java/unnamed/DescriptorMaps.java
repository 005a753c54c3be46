package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The property maps of a {@link FieldKey} (what Firebase's FieldDescriptor.Builder collects and builds). */
public final class DescriptorMaps {
    private DescriptorMaps() {
    }

    /** A map holding one property: the annotation type and its annotation. */
    public static HashMap singleProperty(Class type, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(type, annotation);
        return properties;
    }

    /** An unmodifiable copy of the properties, as a built descriptor keeps them. */
    public static Map copyOf(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
