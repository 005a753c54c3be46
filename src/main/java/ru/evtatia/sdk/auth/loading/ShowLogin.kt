/*
 * Carries a login process and a force-login flag as a loading action, compared and hashed on both
 * fields.
 */
package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.api.login.model.LoginProcess

internal class ShowLogin(val process: LoginProcess, val isForceLogin: Boolean) : LoadingAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowLogin) return false

        if (process != other.process) return false
        if (isForceLogin != other.isForceLogin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = process.hashCode()
        // Mixes in the flag with factor 31, so for process hash h the result is 31*h plus the
        // Boolean hash, which differs for true and false and separates forced from normal login.
        result = 31 * result + isForceLogin.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowLogin(process=$process, isForceLogin=$isForceLogin)"
    }
}
