/*
 * Registration step for choosing a password, carrying only the request id and back-stack flag.
 * Equals and hashCode both use just these two fields, so the two methods stay consistent.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

internal class SetPassword(
    override val requestId: String,
    val addToBackStack: Boolean
): RegistrationStep() {
    override fun toString(): String {
        return "SetPassword(id=$requestId, addToBackStack=$addToBackStack)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPassword) return false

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
