// The social sign-in failure screen's view-model factory (its destination builds it): the runtime named after the
// screen, in its one state; the user's leaving answers with the effect that ends the sign-in.
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

class OauthFailureViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>(
            "OauthFailure", { Out(OauthFailure.State, emptyList()) },
            { deps -> { _ -> deps.showEffect(OauthFailure.Effect.Exit) } }) as T
}
