/*
 * Each companion call is passed on to Failures: the named throwers go to its illegal-state,
 * null-pointer and missing-branch throws, and throwOnFailure goes to ResultChecks.
 */
package unnamed

/** [Failures] under the name other callers (Java ones too) give it. */
class Errors private constructor() {
    companion object {
        /**
         * INSTANCE is Failures' companion, not an Errors object, since the private constructor
         * means no Errors is ever built.
         */
        @JvmField val INSTANCE = Failures.INSTANCE

        @JvmStatic fun illegalState(message: String?): Nothing = Failures.illegalState(message)

        @JvmStatic fun fail(message: String?): Nothing = Failures.fail(message)

        /**
         * Throws the same as illegalState.
         */
        @JvmStatic fun throwIllegalState(message: String?): Nothing = Failures.illegalState(message)

        @JvmStatic fun throwNullPointer(message: String?): Nothing = Failures.nullPointer(message)

        /**
         * This name and the three after it all end in Failures.noWhenBranchMatched.
         */
        @JvmStatic fun throwNoWhenBranch(): Nothing = Failures.noWhenBranchMatched()

        @JvmStatic fun noWhenBranchMatched(): Nothing = Failures.noWhenBranchMatched()

        @JvmStatic fun unexpectedBranch(): Nothing = Failures.noWhenBranchMatched()

        @JvmStatic fun unreachable(): Nothing = Failures.noWhenBranchMatched()

        @JvmStatic fun throwOnFailure(result: Any?) = ResultChecks.throwOnFailure(result)
    }
}

/** Other names of [Failures]. */
typealias WhenFailures = Failures
typealias WhenErrors = Failures
typealias RequirementChecks = Failures
