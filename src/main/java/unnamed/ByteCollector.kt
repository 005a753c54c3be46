package unnamed

/** ByteDecoder under another name its callers give it (Java callers too): the run-time decoder of hidden strings, which is not written, so it refuses. */
object ByteCollector {
    @JvmStatic
    fun addAndAdvance(value: Byte, out: MutableList<Byte>, index: Int, step: Int): Int = ByteDecoder.append(value, out, index, step)
}
