/*
 * Returns the first non-UNKNOWN CodedType entry whose value matches, else null.
 */
package unnamed

object CodedTypeLookup {
    @JvmStatic
    fun findByValue(value: String): CodedType? =
        CodedType.entries.find { it != CodedType.UNKNOWN && it.value == value }
}
