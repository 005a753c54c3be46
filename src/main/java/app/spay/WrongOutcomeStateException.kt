/*
 * Exception for an unexpected outcome state string, carried in its message; two instances with the
 * same state are equal and hash alike.
 */
package app.spay

import unnamed.StringConcat

class WrongOutcomeStateException(val state: String) : IllegalStateException("Wrong Outcome state: $state") {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is WrongOutcomeStateException) {
                if (state == other.state) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int = state.hashCode()

    /**
     * Replaces the default Throwable text with WrongOutcomeState(state=…).
     */
    override fun toString(): String = StringConcat.concat("WrongOutcomeState(state=", state, ")")
}
