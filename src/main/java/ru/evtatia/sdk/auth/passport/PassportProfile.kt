package ru.evtatia.sdk.auth.passport

import android.net.Uri
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * The passport profile feature's contract with its store: the actions the screen sends, the one-shot effects it
 * handles, and the store's state (mapped to the screen's state by the presentation).
 */
interface PassportProfile {

    interface State

    sealed interface Action {
        /** Loads the profile with the access token; InitEmailProcess does so for the email process. */
        data class Init(val accessToken: String) : Action

        data class InitEmailProcess(val accessToken: String) : Action

        data object ChangeEmail : Action

        data object ChangePhone : Action

        data object ChangeName : Action

        data object ChangePassword : Action

        data object ConfirmChangeEmail : Action

        data object ConfirmChangePhone : Action

        data object ConfirmChangePassword : Action

        /** The social service's activity came back without a result. */
        data object CancelBinding : Action

        data class HandleBindSberIdResponse(val uri: Uri, val returnUrl: String?) : Action

        data class HandleBindVkIdResponse(val silentToken: String?, val uuid: String?, val redirectUrl: String) : Action

        data class HandleBindEsiaResponse(val uri: Uri) : Action

        data class OpenSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Action

        data class StartBindingSocialAccount(val serviceProvider: OauthServiceProvider) : Action

        data class StartUnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action

        data class UnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action
    }

    sealed interface Effect {
        data class ShowSuccessMessage(val message: String) : Effect

        data class ShowBindSuccessDialog(val provider: OauthServiceProvider) : Effect

        data class ShowBindErrorDialog(val failure: Failure) : Effect

        data class ShowChangeEmailSuccessDialog(
            val email: String?, val userHadEmail: Boolean, val marketingAccepted: Boolean
        ) : Effect

        data class ShowChangePhoneSuccessDialog(val phone: String?) : Effect

        data class ShowFailure(val failure: Failure) : Effect

        data object ShowChangeEmailConfirmDialog : Effect

        data object ShowChangePasswordConfirmDialog : Effect

        data object ShowChangePhoneConfirmDialog : Effect

        data class ShowUnbindSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect

        data class ShowSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect

        /** Opens the social service's sign-in for the binding process the store started. */
        data class OpenSocialAccountService(val process: ConnectSocialAccountEnterOAuthCode) : Effect

        data object Finish : Effect

        /** Opens the nickname screen, where the name is changed. */
        data object ShowNickname : Effect

        /** Opens the screen of the change process's step that the service started. */
        data class ShowNextStep(val process: Process) : Effect
    }
}
