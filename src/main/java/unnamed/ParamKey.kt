package unnamed

class ParamKey(
    val key: ParamId,
    val extra: ParamPayload?,
) {
    // Only the key takes part in equality; the extra value is ignored.
    override fun equals(other: Any?): Boolean = other is ParamKey && key == other.key

    /**
     * Hashes only the key, consistent with equals.
     */
    override fun hashCode(): Int = key.hashCode()
}
