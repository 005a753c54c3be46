package ru.evtatia.sdk.auth.nickname

/**
 * Nickname progress variant carrying the new nickname as a plain Java field through JvmField;
 * equality and hash depend on that string alone.
 */
internal class NicknameProgress(@JvmField val newNickname: String) : NicknameEvent2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NicknameProgress) return false

        if (newNickname != other.newNickname) return false

        return true
    }

    override fun hashCode(): Int {
        return newNickname.hashCode()
    }

    override fun toString(): String {
        return "Progress(newNickname=$newNickname)"
    }
}
