/*
 * Converts BooleanArray to and from element sequences via PrimitiveArrayCodec, reading each
 * Boolean into a growable BooleanArrayBuilder and writing the first size entries back.
 */
package unnamed

import kotlinx.serialization.builtins.serializer

public object BooleanArraySerializer : PrimitiveArrayCodec<BooleanArray, BooleanArrayBuilder>(Boolean.serializer()) {

  override fun BooleanArray.collectionSize(): Int = size

  override fun readElement(
    decoder: ElementDecoder,
    index: Int,
    builder: BooleanArrayBuilder
  ) {
    val value = decoder.decodeBoolean(descriptor, index)
    // Reserving first keeps the write at position inside buffer.
    ArrayBuilders.reserve(builder)
    builder.buffer[builder.position++] = value
  }

  /**
   * Adopts this array as buffer, positioned at its end, so decoded elements append after the
   * existing ones.
   */
  override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder().apply {
    buffer = this@toBuilder
    position = this@toBuilder.size
    ensureCapacity(10)
  }

  override fun empty(): BooleanArray = BooleanArray(0)

  override fun writeContent(encoder: ElementEncoder, content: BooleanArray, size: Int) {
    for (i in 0 until size) {
      encoder.encodeBoolean(descriptor, i, content[i])
    }
  }
}
