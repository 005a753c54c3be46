package ru.evtatia.sdk.kassa.payments.confirmation.sbp

/** What the SBP confirmation screen is built from: the component that provides its interactor. */
interface SbpConfirmationDependencies {
    val component: Component

    interface Component {
        val interactorProvider: Provider
    }

    /** Gives the interactor. */
    fun interface Provider {
        fun get(): Any?
    }
}
