/*
 * Abstract positional container whose reads yield Any? but whose writes accept only TvItem.
 */
package unnamed

abstract class TvList : Iterable<Any?> {

    abstract fun size(): Int

    abstract fun get(position: Int): Any?

    abstract operator fun set(position: Int, item: TvItem)

    abstract override fun iterator(): Iterator<Any?>
}
