package spay.internal

/** A SPay condition that says whether something is enabled (FalsePredicate never is). */
interface Condition {
    fun isEnabled(): Boolean
}
