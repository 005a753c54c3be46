/*
 * Phone counterpart of the email two-factor step, with the same three fields. Equals returns at
 * the first differing field and stays consistent with hashCode, which mixes the same fields.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal class Require2faPhone(
    override val requestId: String,
    val authProcessId: String,
    val addToBackStack: Boolean
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        // Each step multiplies the running value by 31 before adding the next field's hash. Int
        // overflow wraps silently, so negative or large results are expected.
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + authProcessId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Require2faPhone(id=$requestId, addToBackStack=$addToBackStack, authProcessId=$authProcessId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Require2faPhone) {
            return false
        }

        if (requestId != other.requestId) {
            return false
        }
        if (addToBackStack != other.addToBackStack) {
            return false
        }
        if (authProcessId != other.authProcessId) {
            return false
        }

        return true
    }
}
