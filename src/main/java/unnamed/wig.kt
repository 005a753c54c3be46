package unnamed

/** The shrinker's name for the unmatched-`when` failure that the two-factor mappers call (Java callers). */
class wig private constructor() {
    companion object {
        @JvmStatic fun m(): Nothing = Failures.noWhenBranchMatched()
        /** Another outlined call (the Compose view's drag start with transfer data); its body is not in the tree. */
        @JvmStatic fun c(): Nothing = throw NotImplementedError("wig.c")
    }
}
