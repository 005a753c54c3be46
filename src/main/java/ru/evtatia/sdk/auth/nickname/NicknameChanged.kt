/*
 * Nickname event carrying an edited nickname string; two events are equal, and hash alike, exactly
 * when their nickname strings are equal.
 */
package ru.evtatia.sdk.auth.nickname

internal class NicknameChanged(val nickname: String) : NicknameEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NicknameChanged) return false

        if (nickname != other.nickname) return false

        return true
    }

    override fun hashCode(): Int {
        return nickname.hashCode()
    }

    override fun toString(): String {
        return "NicknameChanged(nickname=$nickname)"
    }
}
