package ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl

/** The SBP confirmation's interactor, which the payment details' view model is made with. */
interface SbpInteractor
