package unnamed

/**
 * The early-access test's unlock steps for a story's last four episodes (counted in OffsetFactory.stepMillis
 * from when the reader began the story). The table is not in the tree: reading it throws.
 */
object PriceSteps {
    val steps: List<Int>
        get() = throw NotImplementedError("the early-access test's step table is not in the tree")
}
