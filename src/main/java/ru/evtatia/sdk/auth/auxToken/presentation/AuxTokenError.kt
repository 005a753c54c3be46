/*
 * Error view state holding the failure as display text.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

internal data class AuxTokenError(val failure: String) : AuxTokenViewState {
    override fun toString(): String = "Error(failure=$failure)"
}
