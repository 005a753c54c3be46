package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * The descriptor body of a polymorphic serializer, MultiTask's ids 19 (open, kind 0) and 11 (sealed,
 * kind 16, named ResultCallback2 there): the elements and annotations of the serializer's public
 * descriptor, added to the descriptor being built.
 */
class ElementsBuilder(
    @JvmField val serializer: KSerializer<*>,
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

/** The sealed serializers' builder (MultiTask id 11 imports it as ResultCallback2). */
typealias SealedElementsBuilder = ElementsBuilder
