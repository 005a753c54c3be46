/*
 * A Serializable random generator that forwards nextBits, both nextInt forms and the unbounded
 * nextLong to Default, keeping no state of its own.
 */
package unnamed

import java.io.Serializable

class SerializableDelegate : RandomBase(), Serializable {
    override fun nextBits(bitCount: Int): Int {
        return Default.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return Default.nextInt()
    }

    override fun nextInt(from: Int, until: Int): Int {
        return Default.nextInt(from, until)
    }

    override fun nextLong(): Long {
        return Default.nextLong()
    }

    override fun nextLong(from: Long, until: Long): Long = throw NullPointerException()
}
