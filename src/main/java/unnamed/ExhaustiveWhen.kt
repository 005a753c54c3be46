package unnamed

/** A `when` that had to match and didn't: the value is of a kind the branches don't know. */
object ExhaustiveWhen {
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
