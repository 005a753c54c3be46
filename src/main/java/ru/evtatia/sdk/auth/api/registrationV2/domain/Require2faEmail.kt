/*
 * Registration step asking for an email second factor. It holds a request id, an auth process id
 * and a back-stack flag, and all three feed equality, hashing and the debug text.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal class Require2faEmail(
    override val requestId: String,
    val authProcessId: String,
    val addToBackStack: Boolean
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        // The hash order differs from constructor order. On the JVM a true flag adds 1231 and a
        // false flag adds 1237 after the multiply.
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + authProcessId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Require2faEmail(id=$requestId, addToBackStack=$addToBackStack, authProcessId=$authProcessId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Require2faEmail) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false
        if (authProcessId != other.authProcessId) return false

        return true
    }
}
