/*
 * Final registration step carrying an access token and an optional social-account binding result,
 * along with the request id and back-stack flag. All four fields feed equality and hashing, so two
 * steps with different tokens never match.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult

internal class Success(
    override val requestId: String,
    val addToBackStack: Boolean,
    val accessToken: String,
    val bindSocialAccount: BindSocialAccountResult?
) : RegistrationStep() {
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + addToBackStack.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + (bindSocialAccount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Success(id=$requestId, addToBackStack=$addToBackStack, accessToken=$accessToken, bindSocialAccount=$bindSocialAccount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false

        if (requestId != other.requestId) return false
        if (addToBackStack != other.addToBackStack) return false
        if (accessToken != other.accessToken) return false
        // The comparison goes through the equals of BindSocialAccountResult. Two nulls count as
        // equal, while a null and a result do not.
        if (bindSocialAccount != other.bindSocialAccount) return false

        return true
    }

}
