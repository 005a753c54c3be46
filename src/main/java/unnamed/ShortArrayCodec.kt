/*
 * Encodes a ShortArray by writing each short as an indexed element under the codec's descriptor,
 * and decodes by appending each short it reads to a ShortArrayAccumulator; INSTANCE uses
 * ShortValueSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer

/** Serializes `ShortArray` values element by element. */
class ShortArrayCodec(serializer: KSerializer<Short>) :
    PrimitiveArrayCodec<Short, ShortArray, ShortArrayAccumulator>(serializer) {

    companion object {
        @JvmField
        val INSTANCE = ShortArrayCodec(ShortValueSerializer)
    }

    override fun sizeOf(array: ShortArray): Int = array.size

    override fun readElement(decoder: ElementDecoder, index: Int, builder: ShortArrayAccumulator) {
        val value = decoder.decodeShortElement(descriptor, index)
        BuilderDefaults.ensureCapacity(builder)
        builder.buffer[builder.position++] = value
    }

    /**
     * Starts from the given array with position at its length, so later readElement calls append
     * after the existing elements.
     */
    override fun toBuilder(array: ShortArray): ShortArrayAccumulator {
        val builder = ShortArrayAccumulator()
        builder.buffer = array
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun newEmpty(): ShortArray = ShortArray(0)

    /**
     * Writes indices 0 until size only, so size must not exceed content.size.
     */
    override fun writeContent(encoder: ElementEncoder, content: ShortArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeShortElement(descriptor, i, content[i])
        }
    }
}
