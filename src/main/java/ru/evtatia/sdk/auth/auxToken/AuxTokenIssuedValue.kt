/*
 * Issue result holding the aux token as a plain string.
 */
package ru.evtatia.sdk.auth.auxToken

internal data class AuxTokenIssuedValue(val auxToken: String) : AuxTokenIssueResult() {
    override fun toString(): String = "AuxTokenIssued(auxToken=$auxToken)"
}
