/*
 * A one-argument function that returns true for every FilterCandidate.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class AlwaysTruePredicate(arity: Int) : Lambda<Boolean>(arity), Function1<FilterCandidate, Boolean> {
    override fun invoke(it: FilterCandidate): Boolean = true
}
