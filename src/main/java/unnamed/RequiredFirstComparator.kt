/*
 * Orders items by isRequired() descending, since the arguments are compared in swapped order.
 */
package unnamed

import kotlin.comparisons.compareValues

class RequiredFirstComparator : Comparator<RequirableItem> {
    override fun compare(first: RequirableItem, second: RequirableItem) = compareValues(second.isRequired(), first.isRequired())
}
