package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/** kotlin-reflect's empty annotation set under the name AnnotationsAttributeAccessor reads it by (Kotlin does not see the library companion's members). */
public final class AnnotationSets {
    public static final Annotations EMPTY = Annotations.Companion.getEMPTY();

    private AnnotationSets() {
    }
}
