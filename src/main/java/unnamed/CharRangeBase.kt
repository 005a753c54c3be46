/*
 * Character range iterated by CharRangeIterator from first to last, with last computed by
 * lastInProgression at step 1.
 */
package unnamed

public abstract class CharRangeBase(start: Char, endInclusive: Char) : Iterable<Char> {

    val first: Char = start

    val last: Char = ComposeHelpers.lastInProgression(start.code, endInclusive.code, 1).toChar()

    override public fun iterator(): Iterator<Char> = CharRangeIterator(first, last)

    companion object
}
