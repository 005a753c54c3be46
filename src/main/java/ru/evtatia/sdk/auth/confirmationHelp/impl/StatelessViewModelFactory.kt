// The view-model factory of the sign-in screens whose view models take no dependencies, by kind, as their compiled
// destinations make them (QrAuthSuccessContent, QrAuthFailureContent): the merged CountryCodeViewModel named after the
// screen, in the screen's one state; whatever the user does there (close, back, retry) answers with the effect that the
// screen's host ends the step on (1: the social sign-in failure's, which closes the sign-in; 2: the QR sign-in
// failure's rescan; 3: the QR sign-in's done).
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out
import unnamed.CountryCodeViewModel

class StatelessViewModelFactory(@JvmField val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val (name, state, effect) = when (kind) {
            1 -> Triple("OauthFailure", OauthFailure.State, ru.evtatia.sdk.auth.oauth.failure.b)
            2 -> Triple("QrAuthFailure", QrAuthFailureContract.State, QrAuthFailureContract.Effect.RetryScan)
            3 -> Triple("QrAuthSuccess", QrAuthSuccess.State, ru.evtatia.sdk.auth.qrAuth.success.b)
            else -> throw IllegalArgumentException("no sign-in screen of kind $kind")
        }
        return CountryCodeViewModel(name, { Out(state, emptyList()) }, { deps -> { _ -> deps.showEffect(effect) } }) as T
    }
}
