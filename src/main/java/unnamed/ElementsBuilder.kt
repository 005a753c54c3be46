package unnamed

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * MultiTask id 19's descriptor body for an open polymorphic serializer (kind 0): the elements and
 * annotations of the serializer's public descriptor (a type and a value element bound to the base
 * class), added to the descriptor being built.
 */
class ElementsBuilder(
    @JvmField val serializer: PolymorphicSerializer<*>,
    @JvmField val kind: Int,
) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val source = serializer.descriptor
        for (index in 0 until source.elementsCount) {
            builder.element(
                source.getElementName(index),
                source.getElementDescriptor(index),
                source.getElementAnnotations(index),
                source.isElementOptional(index)
            )
        }
        builder.annotations = source.annotations
    }
}
