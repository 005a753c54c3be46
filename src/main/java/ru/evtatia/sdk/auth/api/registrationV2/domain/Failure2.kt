/*
 * Registration step that pairs a request id and back-stack flag with a RegistrationProcessError.
 * Equals and hashCode compare all three fields, so the error's own equality decides whether two
 * failures match.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.api.model.RegistrationProcessError

internal class Failure2(
    override val requestId: String,
    val addToBackStack: Boolean,
    val error: RegistrationProcessError
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is Failure, not Failure2, so logs show that word.
        return "Failure(id=$requestId, addToBackStack=$addToBackStack, error=$error)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure2) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false
        if (error != other.error) return false

        return true
    }
}
