/*
 * Function object that casts its argument to RangeTarget and copies two ranges into it: the first
 * source from offset 0, then the second source from its stored offset.
 */
package unnamed

class RangeCopyLambda(private val firstSource: RangeSource, private val firstLength: Int, private val secondSource: RangeSource, private val secondOffset: Int, private val secondLength: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        val rangeTarget = target as RangeTarget
        RangeTarget.copyRange(rangeTarget, firstSource, 0, firstLength)
        RangeTarget.copyRange(rangeTarget, secondSource, secondOffset, secondLength)
    }
}
