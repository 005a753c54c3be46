/*
 * Nickname state variant carrying the new nickname as a plain Java field through JvmField;
 * equality and hash use only that string.
 */
package ru.evtatia.sdk.auth.nickname

internal class NicknameContent(@JvmField val newNickname: String) : NicknameEvent2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NicknameContent) return false

        if (newNickname != other.newNickname) return false

        return true
    }

    override fun hashCode(): Int {
        return newNickname.hashCode()
    }

    override fun toString(): String {
        return "Content(newNickname=$newNickname)"
    }
}
