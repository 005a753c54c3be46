/*
 * Nickname screen state holding the nickname text and a progress flag, with value equality over
 * both fields and no base type.
 */
package ru.evtatia.sdk.auth.nickname.presentation

internal class NicknameContentState(
        val nickname: String,
        val isProgress: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NicknameContentState) return false

        if (isProgress != other.isProgress) return false
        if (nickname != other.nickname) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is 31 times the flag hash plus the nickname hash, which matches the two
        // fields that equals compares.
        var result = isProgress.hashCode()
        result = 31 * result + nickname.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(isProgress=$isProgress, nickname=$nickname)"
    }
}
