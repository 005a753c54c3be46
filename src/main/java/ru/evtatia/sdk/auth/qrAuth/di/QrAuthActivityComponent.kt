// The QR sign-in's screens' view-model factories, as its navigation host (QrAuthNavHost) takes them: each builds its
// screen's RuntimeViewModel; the information screen asks the sign-in API (signIn) through TaggedAdapter's QR calls,
// the failure and done screens' are StatelessViewModelFactory's (as their compiled destinations make them).
package ru.evtatia.sdk.auth.qrAuth.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapters.TaggedAdapter
import ru.evtatia.sdk.auth.confirmationHelp.impl.StatelessViewModelFactory
import ru.evtatia.sdk.auth.api.signIn.f
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoBusinessLogic
import ru.evtatia.sdk.march.Out
import unnamed.CountryCodeViewModel

class QrAuthActivityComponent(signIn: f) {
    private val api = TaggedAdapter(signIn, 0)

    /** The information screen's runtime as the route contents take it too (CountryCodeViewModel). */
    @Suppress("UNCHECKED_CAST")
    val qrAuthInfoViewModelFactory: ViewModelProvider.Factory = factory {
        CountryCodeViewModel(
            "QrAuthInfo", { Out(QrAuthInfo.State.Progress, emptyList()) }, { QrAuthInfoBusinessLogic(it, api) as suspend (Any?) -> Unit })
    }

    val qrAuthFailureViewModelFactory: ViewModelProvider.Factory = StatelessViewModelFactory(2)

    val qrAuthSuccessViewModelFactory: ViewModelProvider.Factory = StatelessViewModelFactory(3)

    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
