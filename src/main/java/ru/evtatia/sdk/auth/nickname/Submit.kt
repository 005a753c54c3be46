/*
 * Nickname submit event carrying an access token string; equality and hashing depend on the token
 * alone, so equal tokens give equal events.
 */
package ru.evtatia.sdk.auth.nickname

internal class Submit(val accessToken: String) : NicknameEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Submit) return false

        if (accessToken != other.accessToken) return false

        return true
    }

    override fun hashCode(): Int {
        return accessToken.hashCode()
    }

    override fun toString(): String {
        return "Submit(accessToken=$accessToken)"
    }
}
