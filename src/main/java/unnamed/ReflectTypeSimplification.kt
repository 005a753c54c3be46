// kotlin-reflect's type model (a dependency) under the names MediaUtils' merged helpers give it: its special types'
// not-null forms (SpecialTypes' makeDefinitelyNotNullOrNotNull and the intersection case) and abbreviations.
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

typealias SimpleTypeRef = SimpleType
typealias KotlinTypeRef = KotlinType
typealias IntersectionConstructor = IntersectionTypeConstructor
/** A simple type with its abbreviation (withAbbreviation's result). */
typealias CombinedType = AbbreviatedType

fun KotlinType.typeConstructor(): TypeConstructor = constructor
fun UnwrappedType.withNullability(nullable: Boolean): UnwrappedType = makeNullableAsSpecified(nullable)

/** The intersected types. */
val IntersectionTypeConstructor.types: Collection<KotlinType> get() = supertypes

/** The type that stands for the intersection where one is needed. */
var IntersectionTypeConstructor.alternative: KotlinType?
    get() = alternativeType
    set(value) { setAlternative(value) }

object TypeChecks {
    /** A nullable type needs its not-null form. */
    fun needsApproximation(type: KotlinType): Boolean = TypeUtils.isNullableType(type)
}
