// kotlin-reflect's type substitution (a dependency) under the names ArrayBasedMatcher (its
// IndexedParametersSubstitution) and the merged type helpers give it.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/** A Kotlin type. */
typealias TypeArgument = KotlinType

/** A type parameter (its index and constructor). */
typealias TokenSource2 = TypeParameterDescriptor

/** A substitution of types. */
typealias ReferenceValue = TypeSubstitution

/** The type's constructor. */
fun KotlinType.source(): TypeConstructor = constructor

/** The classifier the constructor declares. */
fun TypeConstructor.descriptor(): ClassifierDescriptor? = declarationDescriptor

/** The parameter's constructor, which identifies it. */
fun TypeParameterDescriptor.key(): TypeConstructor = typeConstructor
