// The failure screen's view-model factory (the account navigation builds it with whether the failure offers technical
// support): the runtime named "AuthFinishingFailure", started by ActionMapper's kind 4 (its state from failureData)
// and driven by AuthFinishingFailureBusinessLogic.
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.acceptTerms.impl.ActionMapper
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.UiUtils

class FinishingFailureFactory(@JvmField val failureData: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UiUtils.createViewModel(
            "AuthFinishingFailure",
            ActionMapper(this, 4),
            { dependencies: RuntimeViewModelDependencies -> AuthFinishingFailureBusinessLogic(dependencies.showEffect) },
        ) as T
}
