package unnamed

/** The shrinker's name for the unmatched-`when` failure that the two-factor mappers call (Java callers). */
class wig private constructor() {
    companion object {
        @JvmStatic fun m(): Nothing = Failures.noWhenBranchMatched()
    }
}
