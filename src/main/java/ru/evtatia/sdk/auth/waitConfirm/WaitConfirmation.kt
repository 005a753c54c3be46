// The wait-confirmation sheet's contract, written from the sheet that reads it.
package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/**
 * The wait-confirmation runtime's types: its State is the time the confirmation is expected by (the sheet's
 * estimation, which its UI state shows), and its one effect, Close, closes the sheet.
 */
interface WaitConfirmation {
    data class State(val estimation: OffsetDateTime)

    sealed interface Effect {
        data object Close : Effect
    }
}
