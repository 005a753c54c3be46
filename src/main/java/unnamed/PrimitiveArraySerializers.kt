// The primitive-array serializer base and the float array's growable buffer, as FloatArraySerializer
// (the app's copy of kotlinx.serialization's, whose own base and builder are internal there) extends and fills them.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection

/** A growable buffer of an array's elements: ensureCapacity before each write, build trims it to position. */
abstract class PrimitiveArrayBuilder<Array> {
    abstract val position: Int

    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    abstract fun build(): Array
}

/**
 * Serializes a primitive array as a list of its elements: writeContent writes the first size of them;
 * decoding appends each element that readElement reads to the builder of an empty array.
 */
abstract class PrimitiveArraySerializer<Element, Array, Builder : PrimitiveArrayBuilder<Array>>(
    primitiveSerializer: KSerializer<Element>
) : KSerializer<Array> {
    override val descriptor: SerialDescriptor =
        SerialDescriptor(primitiveSerializer.descriptor.serialName + "Array", listSerialDescriptor(primitiveSerializer.descriptor))

    abstract fun Array.collectionSize(): Int

    abstract fun Array.toBuilder(): Builder

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder)

    abstract fun writeContent(encoder: CompositeEncoder, content: Array, size: Int)

    abstract fun empty(): Array

    override fun serialize(encoder: Encoder, value: Array) {
        val size = value.collectionSize()
        encoder.encodeCollection(descriptor, size) { writeContent(this, value, size) }
    }

    override fun deserialize(decoder: Decoder): Array {
        val builder = empty().toBuilder()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            builder.ensureCapacity(size)
            for (index in 0 until size) readElement(composite, index, builder)
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(composite, index, builder)
            }
        }
        composite.endStructure(descriptor)
        return builder.build()
    }
}

/** The float array's buffer: buffer holds position elements, the rest is spare room. */
class FloatArrayBuilder : PrimitiveArrayBuilder<FloatArray>() {
    var buffer: FloatArray = FloatArray(0)
    override var position: Int = 0

    /** Grows the buffer to at least requiredCapacity, doubling it when that is more. */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): FloatArray = buffer.copyOf(position)
}
