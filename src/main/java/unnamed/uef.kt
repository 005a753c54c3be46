package unnamed

/** The shrinker's name for the unmatched-`when` failure that decompiled code calls (Java callers too). */
class uef private constructor() {
    companion object {
        @JvmStatic fun b(): Nothing = Failures.noWhenBranchMatched()
    }
}
