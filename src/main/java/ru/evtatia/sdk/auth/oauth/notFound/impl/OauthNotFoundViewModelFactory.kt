// The "account not found" screen's view-model factory (the QR sign-in's destination builds it with the screen's
// interactor and the process type): the runtime named after the screen, started by ResultMapper's case 22 (the first
// state, neither enrolment nor login running) and driven by ActionMapper's kind 10 (NotFoundBusinessLogic).
package ru.evtatia.sdk.auth.oauth.notFound.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.acceptTerms.impl.ActionMapper
import ru.evtatia.sdk.auth.api.registrationV2.ResultMapper
import unnamed.UiUtils

class OauthNotFoundViewModelFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UiUtils.createViewModel("OauthNotFound", ResultMapper(22), ActionMapper(this, 10)) as T
}
