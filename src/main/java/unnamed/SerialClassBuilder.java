/*
 * Collects the elements of a serial class under serialName. addElement registers each name only
 * once and appends the element's descriptor, an empty annotation list and a false optional flag to
 * parallel lists. Index i in every list therefore describes the same element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialClassBuilder {

    public final String serialName;

    public List<?> annotations;
    public final ArrayList elementNames;
    /**
     * Tracks the names already added; addElement rejects duplicates through this set.
     */
    public final HashSet uniqueNames;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptional;

    public SerialClassBuilder(final String serialName) {
        this.serialName = serialName;
        this.annotations = StoryFilter.EMPTY;
        this.elementNames = new ArrayList();
        this.uniqueNames = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptional = new ArrayList();
    }

    public static void addElement(final SerialClassBuilder builder, String name, final SerialDescriptor descriptor) {
        List empty = StoryFilter.EMPTY;
        // HashSet.add returns false for a name seen before. Adding "id" twice therefore throws
        // IllegalArgumentException reading "Element with name 'id' is already registered in "
        // followed by serialName, and leaves every list unchanged.
        if (builder.uniqueNames.add(name)) {
            builder.elementNames.add(name);
            builder.elementDescriptors.add(descriptor);
            builder.elementAnnotations.add(empty);
            builder.elementOptional.add(false);
            return;
        }
        StringBuilder sb = new StringBuilder("Element with name '");
        sb.append(name);
        sb.append("' is already registered in ");
        String msg = sb.append(builder.serialName).toString();
        throw new IllegalArgumentException(msg.toString());
    }
}
