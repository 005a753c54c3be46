package ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui

/** The SBP confirmation sheet while the payment's details load (its first state). */
class SbpLoadingState private constructor() : SbpUiState {
    companion object {
        @JvmField
        val instance = SbpLoadingState()
    }
}
