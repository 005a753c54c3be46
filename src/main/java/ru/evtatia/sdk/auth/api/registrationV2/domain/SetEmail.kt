/*
 * Registration step for entering an email, optionally with a prefilled address and a list of
 * account strings. Both optional fields may be null and still take part in equality and hashing.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import java.util.ArrayList

internal class SetEmail(
    override val requestId: String,
    val addToBackStack: Boolean,
    val prefilledEmail: String?,
    val accounts: ArrayList<String>?
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + (prefilledEmail?.hashCode() ?: 0)
        // A null field adds 0, while an empty list hashes to 1, so a null list and an empty one
        // give different hashes and are not equal.
        result = 31 * result + (accounts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetEmail(id=$requestId, addToBackStack=$addToBackStack, prefilledEmail=$prefilledEmail, accounts=$accounts)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetEmail) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false
        if (prefilledEmail != other.prefilledEmail) return false
        if (accounts != other.accounts) return false

        return true
    }


}
