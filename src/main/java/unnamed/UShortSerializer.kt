/*
 * Serializes UShort as an inline value over a signed Short, keeping the same bits. Example: 65535u
 * is encoded as -1, and -1 decodes back to 65535u.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UShortSerializer : KSerializer<UShort> {
    /**
     * The descriptor is named "kotlin.UShort" and wraps Short's descriptor, so formats treat the
     * value as an inline short.
     */
    override val descriptor: SerialDescriptor = inlinePrimitiveDescriptor("kotlin.UShort", Short.serializer())
    override fun deserialize(decoder: Decoder): UShort {
        val short = decoder.decodeInline(descriptor).decodeShort()
        return short.toUShort()
    }

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}
