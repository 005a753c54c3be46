// The passport profile's view model: the sign-in runtime with the profile's start and logic. It starts on the
// account the route brings (and its success message), or loads the account from the service; a failure to load
// shows as the error state. Each change asks the user to confirm it first; the name opens the nickname screen; a
// confirmed e-mail, phone or password change starts its process with the service and opens its first step's screen
// (a refusal shows as a failure).
package ru.evtatia.sdk.auth.passport.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.auth.passport.PassportContentState
import ru.evtatia.sdk.auth.passport.PassportErrorState
import ru.evtatia.sdk.auth.passport.PassportLoadingState
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import unnamed.UiUtils

@Suppress("UNUSED_PARAMETER")
class PassportProfileViewModelFactory(
    private val resultData: ResultData,
    private val passportProfileInteractor: PassportProfileInteractor,
    private val passportProfileAnalyticsLogger: PassportProfileAnalyticsLogger?,
    private val userAccount: UserAccount?,
    private val successMessage: String?,
    private val motivateType: ProcessType?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UiUtils.createViewModel("PassportProfile", ::start, ::businessLogic) as T

    private fun start(dependencies: RuntimeViewModelDependencies): Out {
        if (userAccount != null) {
            val sources = listOfNotNull(successMessage?.let { suspend { dependencies.showEffect(PassportProfile.Effect.ShowSuccessMessage(it)) } })
            return Out(PassportContentState(userAccount), sources)
        }
        return Out(PassportLoadingState, listOf(suspend { load(dependencies) }))
    }

    private fun businessLogic(dependencies: RuntimeViewModelDependencies): suspend (PassportProfile.Action) -> Unit = { action ->
        when (action) {
            is PassportProfile.Action.Init, is PassportProfile.Action.InitEmailProcess -> {
                dependencies.showState(PassportLoadingState)
                load(dependencies)
            }
            PassportProfile.Action.ChangeName -> dependencies.showEffect(PassportProfile.Effect.ShowNickname)
            PassportProfile.Action.ChangeEmail -> dependencies.showEffect(PassportProfile.Effect.ShowChangeEmailConfirmDialog)
            PassportProfile.Action.ChangePhone -> dependencies.showEffect(PassportProfile.Effect.ShowChangePhoneConfirmDialog)
            PassportProfile.Action.ChangePassword -> dependencies.showEffect(PassportProfile.Effect.ShowChangePasswordConfirmDialog)
            PassportProfile.Action.ConfirmChangeEmail -> startChange(dependencies, ProcessType.CHANGE_EMAIL)
            PassportProfile.Action.ConfirmChangePhone -> startChange(dependencies, ProcessType.CHANGE_PHONE)
            PassportProfile.Action.ConfirmChangePassword -> startChange(dependencies, ProcessType.CHANGE_PASSWORD)
            else -> Unit
        }
    }

    private suspend fun startChange(dependencies: RuntimeViewModelDependencies, type: ProcessType) {
        passportProfileInteractor.startChange(type).fold(
            onSuccess = { dependencies.showEffect(PassportProfile.Effect.ShowNextStep(it)) },
            onFailure = { dependencies.showEffect(PassportProfile.Effect.ShowFailure(it as? Failure ?: TechnicalFailure())) },
        )
    }

    private suspend fun load(dependencies: RuntimeViewModelDependencies) {
        passportProfileInteractor.getAccount().fold(
            onSuccess = { dependencies.showState(PassportContentState(it)) },
            onFailure = { dependencies.showState(PassportErrorState(it as? Failure ?: TechnicalFailure())) },
        )
    }
}

