/*
 * Login screen content state holding the entered login and a progress flag, with value equality so
 * two identical states compare equal.
 */
package ru.evtatia.sdk.auth.login.presentation

internal class Content(val login: String, val isProgress: Boolean) : LoginViewState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Content) return false

        if (isProgress != other.isProgress) return false
        if (login != other.login) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the flag, not from login, the first constructor parameter; it still
        // agrees with equals because both use the same two fields.
        var result = isProgress.hashCode()
        result = 31 * result + login.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(isProgress=$isProgress, login=$login)"
    }
}
