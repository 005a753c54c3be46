package unnamed

/** A `when` over an enum's ordinal that met no branch: the compiler's NoWhenBranchMatchedException. */
object WhenGuard {
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
