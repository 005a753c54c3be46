/*
 * Serializes FloatArray through a growable FloatArrayBuilder. Reading appends each decoded float
 * at the builder's position, and writing emits the first size elements in index order.
 */
package unnamed

import kotlinx.serialization.builtins.serializer

public object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()) {
    override fun FloatArray.collectionSize(): Int = size

    override fun FloatArray.toBuilder(): FloatArrayBuilder {
        val builder = FloatArrayBuilder()
        builder.buffer = this
        // Position starts at the array's end, so decoded elements go after its existing contents.
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: FloatArrayBuilder
    ) {
        val value = decoder.decodeFloatElement(descriptor, index)
        // Capacity is requested before each store through position++.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        for (i in 0 until size) encoder.encodeFloatElement(descriptor, i, content[i])
    }

    override fun empty(): FloatArray = FloatArray(0)
}
