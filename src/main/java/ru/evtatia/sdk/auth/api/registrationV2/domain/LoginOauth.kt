/*
 * Process step of type LOGIN_OAUTH, identified only by its process id. Equality and hash use that
 * id alone, so two instances with the same id are interchangeable as keys in sets and maps.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import process.ProcessStep

internal class LoginOauth(val loginOauthProcessId: String) : ProcessStep(StepType.LOGIN_OAUTH) {
    override fun toString(): String {
        return "LoginOauth(loginOauthProcessId=$loginOauthProcessId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginOauth) return false

        if (loginOauthProcessId != other.loginOauthProcessId) return false

        return true
    }

    override fun hashCode(): Int {
        return loginOauthProcessId.hashCode()
    }


}
