/*
 * Implements the read side of a hash set that keeps elements in slots and packs one metadata byte
 * per slot, eight per Long, into control. contains hashes an element, scans eight metadata bytes
 * at a time for its 7-bit tag, and confirms each candidate slot with equals. forEachElement walks
 * the occupied slots, and equals, hashCode and toString are built on these two methods. Subclasses
 * must assign control and slots before any call. control needs a word beyond the last group,
 * because probing reads wordIndex + 1 and forEachElement stops at size - 2.
 */
package unnamed

/** Base of an open-addressing hash set that keeps one metadata byte per slot in [control]. */
abstract class OpenHashSetBase {
    @JvmField
    var size = 0

    /**
     * Mask ANDed with every probe position so that probing wraps inside the table.
     */
    @JvmField
    var capacityMask = 0

    lateinit var control: LongArray

    lateinit var slots: Array<Any?>

    /** Probes the table group by group until the element or an empty slot is found. */
    operator fun contains(element: Any?): Boolean {
        // Multiplies the hash, then folds its low half into the high half. The low 7 bits become
        // the tag matched against control bytes, and the remaining bits choose the starting group.
        val hash = (element?.hashCode() ?: 0) * -862048943
        val mixed = hash xor (hash shl 16)
        val h2 = mixed and 0x7f
        val mask = capacityMask
        var group = (mixed ushr 7) and mask
        var probeIndex = 0

        while (true) {
            val metadata = control
            val wordIndex = group shr 3
            val shift = (group and 7) shl 3
            // Reads eight control bytes starting at any slot, not only at word boundaries. When
            // shift is 0 the mask zeroes the neighbouring word, because a Long shift by 64 acts as
            // a shift by 0.
            val word = ((metadata[wordIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (metadata[wordIndex] ushr shift)
            val matches = (h2 * 0x0101010101010101L) xor word
            // Bytes equal to the tag became zero, and this zero-byte test sets their top bit. It
            // can occasionally mark a non-zero byte as well, which the equals check filters out.
            var candidateMask = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (candidateMask != 0L) {
                val slotIndex = ((candidateMask.countTrailingZeroBits() shr 3) + group) and mask
                if (slots[slotIndex] == element) return true
                // Clears the lowest set bit to move on to the next candidate.
                candidateMask = candidateMask and (candidateMask - 1L)
            }

            // Returns false once the group holds a byte whose top bit is set and bit 1 is clear;
            // other bytes with the top bit set let probing continue.
            if ((word and (word.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return false

            // The step grows by 8 each round, so groups are visited at offsets 8, 24 and 48 from
            // the starting group.
            probeIndex += 8
            group = (group + probeIndex) and mask
        }
    }

    /** Returns `true` when this set contains no elements. */
    val isEmpty: Boolean get() = size == 0

    /** Returns `true` when this set contains at least one element. */
    val isNotEmpty: Boolean get() = size != 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenHashSetBase) return false
        val otherSet = other as OpenHashSetBase
        if (otherSet.size != size) return false
        // Equal sizes plus every element being found in other makes the sets equal; slot layout is
        // not compared.
        forEachElement { element ->
            if (element !in otherSet) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from capacityMask and size, then adds each element's hash, skipping any element
        // equal to the set itself.
        var hash = capacityMask * 31 + size
        forEachElement { element ->
            if (element != this) {
                hash += element?.hashCode() ?: 0
            }
        }
        return hash
    }

    override fun toString(): String {
        // Renders the elements in slot order, separated by commas, and prints the set itself as
        // "(this Collection)".
        val transform: (Any?) -> CharSequence = { element ->
            if (element === this) "(this Collection)" else element.toString()
        }
        val builder = StringBuilder("[")
        var count = 0
        forEachElement { element ->
            if (count == -1) {
                builder.append("...")
                return builder.toString()
            }
            if (count != 0) {
                builder.append(", ")
            }
            builder.append(transform(element))
            count++
        }
        builder.append("]")
        return builder.toString()
    }

    /** Calls [block] with the element of every occupied slot. */
    internal inline fun forEachElement(block: (Any?) -> Unit) {
        var slotBase = 0
        var group = 0
        val lastGroup = control.size - 2

        if (lastGroup >= 0) {
            while (true) {
                var word = control[group]
                // Skips the word when every byte has its top bit set and its lowest bit clear,
                // since no slot in it is occupied.
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // end is 8 for every group before lastGroup and 7 for lastGroup itself. With 3
                    // control words, lastGroup is 1, so group 0 visits 8 slots and group 1 visits
                    // 7.
                    val end = 8 - ((group - lastGroup).inv() ushr 31)
                    var slotOffset = 0

                    while (slotOffset < end) {
                        // A byte below 0x80 has its top bit clear and marks an occupied slot.
                        if ((word and 0xFFL) < 0x80L) {
                            block(slots[slotBase + slotOffset])
                        }
                        word = word shr 8
                        slotOffset++
                    }

                    if (end != 8) break
                }

                if (group == lastGroup) break

                slotBase += 8
                group++
            }
        }
    }
}
