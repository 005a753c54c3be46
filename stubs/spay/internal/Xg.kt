// Stand-in for the SPay SDK's shrunk error holder (its code is not in the tree): the failure thrown when no merchant data is set.
package spay.internal

object Xg {
    @JvmField val b: Throwable = IllegalStateException("no merchant data")
}
