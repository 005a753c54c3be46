/*
 * Value object for a registration step that carries a request id and a back-stack flag. Equality,
 * hashing and the debug text all cover exactly those two fields, so two instances built from the
 * same values count as the same step.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal class AcquireAuthorization(
    override val requestId: String,
    val addToBackStack: Boolean
) : RegistrationStep() {
    override fun toString(): String {
        return "AcquireAuthorization(id=$requestId, addToBackStack=$addToBackStack)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcquireAuthorization) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + addToBackStack.hashCode()
        return result
    }


}
