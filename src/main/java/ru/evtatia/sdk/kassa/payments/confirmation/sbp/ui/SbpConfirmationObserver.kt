package ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui

/** The SBP confirmation's observer of the payment's invoice (ActionMapper's kind 27): what it acts for (the payment auth). */
class SbpConfirmationObserver(@JvmField val delegate: Any?)
