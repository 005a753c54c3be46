/*
 * A filter predicate that accepts every candidate, null included.
 */
package unnamed

object AlwaysTrueLambda : Function1<FilterCandidate?, Boolean> {
    override fun invoke(item: FilterCandidate?): Boolean {
        return true
    }
}
