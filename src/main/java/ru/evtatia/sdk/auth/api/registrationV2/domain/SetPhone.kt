/*
 * Registration step for entering a phone number, with a required list of country calling codes and
 * an optional prefilled phone. All four fields feed equality, hashing and the debug text.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import java.util.ArrayList

internal class SetPhone(
    override val requestId: String,
    val addToBackStack: Boolean,
    val countryCallingCodes: ArrayList<String>,
    val prefilledPhone: PrefilledPhone?
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + countryCallingCodes.hashCode()
        result = 31 * result + (prefilledPhone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetPhone(id=$requestId, addToBackStack=$addToBackStack, countryCallingCodes=$countryCallingCodes, prefilledPhone=$prefilledPhone)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPhone) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false
        // List equality goes element by element in order, so the same codes in a different order
        // make the steps unequal.
        if (countryCallingCodes != other.countryCallingCodes) return false
        // This delegates to the equals of PrefilledPhone; two nulls count as a match.
        return prefilledPhone == other.prefilledPhone
    }


}
