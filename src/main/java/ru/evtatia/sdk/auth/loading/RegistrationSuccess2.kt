/*
 * Wraps a registration process as a loading result whose equality, hash and text form depend only
 * on that process, so two results holding equal processes compare equal.
 */
package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

internal class RegistrationSuccess(val process: RegistrationProcess) : LoadingResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationSuccess) return false

        if (process != other.process) return false

        return true
    }

    override fun hashCode(): Int {
        return process.hashCode()
    }

    override fun toString(): String {
        return "RegistrationSuccess(process=$process)"
    }
}
