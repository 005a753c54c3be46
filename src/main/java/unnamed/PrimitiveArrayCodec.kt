@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// The primitive-array serializer frame that ShortArrayCodec extends (kotlinx-serialization's
// PrimitiveArraySerializer under the names its copy calls).

/** The decoder an array codec reads its elements from. */
typealias ElementDecoder = CompositeDecoder

/** The encoder an array codec writes its elements to. */
typealias ElementEncoder = CompositeEncoder

/** The serializer of one `Short` element. */
@JvmField
val ShortValueSerializer: KSerializer<Short> = Short.serializer()

/** A growing primitive array that a codec decodes into: [position] elements are filled. */
abstract class ArrayAccumulator<A> {
    abstract val position: Int

    /** Grows the buffer so it holds at least [requiredCapacity] elements. */
    abstract fun ensureCapacity(requiredCapacity: Int)

    /** The filled part of the buffer as an array of its own. */
    abstract fun build(): A
}

/** The accumulator of a `ShortArray`: grows to at least twice its size when it must grow. */
class ShortArrayAccumulator : ArrayAccumulator<ShortArray>() {
    @JvmField
    var buffer: ShortArray = ShortArray(0)

    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun build(): ShortArray = buffer.copyOf(position)
}

object BuilderDefaults {
    /** Makes room for one more element after [ArrayAccumulator.position]. */
    fun ensureCapacity(builder: ArrayAccumulator<*>) {
        builder.ensureCapacity(builder.position + 1)
    }
}

/**
 * Serializes a primitive array as a list of its elements: [sizeOf] elements written by [writeContent]; read
 * element by element into the accumulator that [toBuilder] makes from an empty array.
 */
abstract class PrimitiveArrayCodec<E, A, B : ArrayAccumulator<A>>(elementSerializer: KSerializer<E>) : KSerializer<A> {
    override val descriptor: SerialDescriptor =
        kotlinx.serialization.internal.PrimitiveArrayDescriptor(elementSerializer.descriptor)

    abstract fun sizeOf(array: A): Int

    abstract fun readElement(decoder: ElementDecoder, index: Int, builder: B)

    abstract fun toBuilder(array: A): B

    abstract fun newEmpty(): A

    abstract fun writeContent(encoder: ElementEncoder, content: A, size: Int)

    override fun serialize(encoder: Encoder, value: A) {
        val size = sizeOf(value)
        val composite = encoder.beginCollection(descriptor, size)
        writeContent(composite, value, size)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): A {
        val builder = toBuilder(newEmpty())
        val startIndex = builder.position
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            builder.ensureCapacity(startIndex + size)
            for (i in 0 until size) readElement(composite, startIndex + i, builder)
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(composite, startIndex + index, builder)
            }
        }
        composite.endStructure(descriptor)
        return builder.build()
    }
}
