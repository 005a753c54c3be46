package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

/** What the AlfaPay confirmation screen is built from: the module that provides its interactor. */
interface AlfaPayConfirmationDependencies {
    val interactorModule: InteractorModule

    interface InteractorModule {
        val interactorProvider: Provider
    }

    /** Gives the interactor. */
    fun interface Provider {
        fun get(): Any?
    }
}
