/*
 * Wraps a Short and orders and prints it as unsigned, by masking it to 0 through 65535. For
 * example, Short -1 prints as 65535 and sorts above 1.
 */
package unnamed

class UnsignedShort(
    private val value: Short,
) : Comparable<UnsignedShort> {
    override fun compareTo(other: UnsignedShort): Int =
        (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)

    /**
     * Compares raw bits, which agrees with the masked ordering because masking maps each Short to
     * a distinct value.
     */
    override fun equals(other: Any?): Boolean = other is UnsignedShort && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = (value.toInt() and 0xffff).toString()

    companion object
}
