/*
 * Reports whether the selection's item equals the item in the details of the SelectionInfo held by
 * its observable state; kinds 0 and 1 delegate to kind 2, which does the comparison.
 */
package unnamed

class ValueEqualityCheck(
    private val source: ItemSelection,
    private val kind: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        when (kind) {
            0 -> {
                return if (source != null) {
                    ValueEqualityCheck(source, 2).invoke()
                } else {
                    false
                }
            }
            1 -> {
                return if (source != null) {
                    ValueEqualityCheck(source, 2).invoke()
                } else {
                    false
                }
            }
            else -> {
                // A null state value or null details makes the right side null, so the result is
                // true only when item is null too.
                return source.item == ((source.state as ObservableState<*>).value as SelectionInfo?)?.details?.item
            }
        }
    }

}
