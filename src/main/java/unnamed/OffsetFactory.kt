package unnamed

/** Shrunk holder of statics; TrialOfferPresenter reads the early-access test's step length from it. */
object OffsetFactory {
    /** The length of one early-access step; not in the tree: reading it throws. */
    val stepMillis: Long
        get() = throw NotImplementedError("the early-access test's step length is not in the tree")
}
