// kotlin-reflect's plain type projection as the merged type helpers make it: bbe(type, variance) (the type first);
// and kotlin-reflect's type extensions, which its jar keeps only as static methods.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance

fun bbe(type: KotlinType, variance: Variance): TypeProjection = TypeProjectionImpl(variance, type)

/** The same simple type with the given arguments (its attributes kept). */
fun SimpleType.replace(arguments: List<TypeProjection>): SimpleType =
    TypeSubstitutionKt.replace(this, arguments, attributes)

/** This type carrying over the enhancement of origin, if it has one. */
fun UnwrappedType.inheritEnhancement(origin: KotlinType): UnwrappedType =
    TypeWithEnhancementKt.inheritEnhancement(this, origin)

/** The attributes with their annotations replaced. */
fun TypeAttributes.replaceAnnotations(annotations: Annotations): TypeAttributes =
    TypeAttributesKt.replaceAnnotations(this, annotations)
