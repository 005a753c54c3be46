/*
 * Holds a user ID and token, both empty strings until set, in a mutable class that
 * kotlinx.serialization can encode and decode.
 */
package fenbenor.me.presentation.fragments.dialog.authgeneral

import kotlinx.serialization.Serializable

@Serializable
class AuthParseInfo {
    var authUserID: String = ""
    var authUserToken: String = ""

    override fun toString(): String {
        return "AuthParseInfo(authUserID=$authUserID, authUserToken=$authUserToken)"
    }

    /**
     * Two instances are equal only when both fields match, and hashCode combines the same two
     * fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthParseInfo) return false

        if (authUserID != other.authUserID) return false
        if (authUserToken != other.authUserToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authUserID.hashCode()
        result = 31 * result + authUserToken.hashCode()
        return result
    }
}
