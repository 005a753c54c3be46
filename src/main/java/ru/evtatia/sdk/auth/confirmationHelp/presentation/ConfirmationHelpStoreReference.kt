// The confirmation help's help click as a reference to its store: hands the store the ShowSupport action.
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import unnamed.CountryCodeViewModel

class ConfirmationHelpStoreReference(private val store: CountryCodeViewModel, flags: Int) :
    FunctionReferenceImpl(0, store, CountryCodeViewModel::class.java, "onHelpClick", "onHelpClick()V", flags),
    () -> Any? {
    override fun invoke(): Any? {
        store.a(ConfirmationHelp.Action.ShowSupport)
        return Unit
    }
}
