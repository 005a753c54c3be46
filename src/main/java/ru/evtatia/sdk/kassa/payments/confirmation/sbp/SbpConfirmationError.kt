package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** The SBP payment details' state when loading them failed: the failure the sheet shows. */
class SbpConfirmationError(@JvmField val error: Throwable)
