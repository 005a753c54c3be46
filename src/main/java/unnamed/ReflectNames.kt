// InlineClassesKt (a copy of kotlin-reflect's inline-class helpers) under kotlin-reflect's descriptor
// model, with the members it calls under other names; the project's QualifiedName split as dotted names are.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

typealias Declaration = DeclarationDescriptor
typealias DeclaredType = KotlinType
typealias PlainType = SimpleType
typealias Identifier = Name
typealias InlineClassInfo = InlineClassRepresentation<*>
typealias MultiFieldValueClassInfo = MultiFieldValueClassRepresentation<*>
typealias wuf = VariableDescriptor
typealias CallableMember = CallableDescriptor
typealias PropertyAccessor = PropertyAccessorDescriptor

/** How the value class is represented (one underlying property or several); null for other classes. */
fun ClassDescriptor.valueClassInfo(): ValueClassRepresentation<SimpleType>? = valueClassRepresentation

/** The class, type parameter or alias that the type's constructor stands for. */
fun TypeConstructor.classifier(): ClassifierDescriptor? = declarationDescriptor

fun TypeChecks.isNullable(type: KotlinType): Boolean = TypeUtils.isNullableType(type)

fun CallableDescriptor.extensionReceiver(): ReceiverParameterDescriptor? = extensionReceiverParameter

/** The property that this getter or setter belongs to. */
fun PropertyAccessorDescriptor.accessedProperty(): PropertyDescriptor = correspondingProperty

/** The name of the inline class's single underlying property. */
val InlineClassRepresentation<*>.propertyName: Name get() = underlyingPropertyName

fun ValueClassRepresentation<*>.hasProperty(name: Name): Boolean = containsPropertyWithName(name)

/** The name without its last segment (the root name for a one-segment name). */
fun QualifiedName.parent(): QualifiedName = QualifiedName(asString().substringBeforeLast('.', ""))

/** The last segment of the name. */
fun QualifiedName.shortName(): Name = Name.guessByFirstCharacter(asString().substringAfterLast('.'))

/** Fails for the root (empty) name or an empty segment; else gives the name back. */
fun QualifiedName.verify(): QualifiedName {
    require(asString().split('.').none { it.isEmpty() }) { "Not a valid qualified name: '$this'" }
    return this
}
