package unnamed

/**
 * The unmatched-`when` failure under the names the merged lambdas and the ESIA reducer call it by
 * (the same as Failures.noWhenBranchMatched): each throws NoWhenBranchMatchedException.
 */
object WhenBranches {
    @JvmStatic fun noBranchMatched(): Nothing = Failures.noWhenBranchMatched()

    @JvmStatic fun noMatch(): Nothing = Failures.noWhenBranchMatched()

    @JvmStatic fun unreachable(): Nothing = Failures.noWhenBranchMatched()
}
