package unnamed;

import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

/**
 * kotlin-reflect's definitely-not-null form of a type, or null where the type has none (MediaUtils' merged
 * helpers call it under this name). Java, since only Java reaches kotlin-reflect's companion field.
 */
public final class TypeApproximator {
    private TypeApproximator() {
    }

    public static UnwrappedType approximate(UnwrappedType type, boolean useCorrectedNullabilityForTypeParameters) {
        return DefinitelyNotNullType.Companion.makeDefinitelyNotNull(type, useCorrectedNullabilityForTypeParameters, false);
    }
}
