// The sign-in's finishing-success screen's contract as its controller names it: its store's states (the first,
// FinishingSuccessState), what the screen asks of the logic (load the acquire step, which is ArgumentsWrapper; load
// the account for an access token; show the application's information) and its one-off effects, which the screen
// hands on to its host.
package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo

object AuthFinishingSuccess {
    sealed interface State

    sealed interface Action {
        /** Load the account that [accessToken] signs in, with the social account binding's [result] if any. */
        data class LoadAccount(
            val processType: ProcessType,
            val accessToken: String,
            val result: BindSocialAccountResult?,
        ) : Action

        /** Show the access request of the application [info]. */
        data class LoadAppInfo(val info: ApplicationInfo) : Action

        companion object {
            /** Load the acquire step for the process: the screen's ArgumentsWrapper action. */
            fun LoadAcquire(processType: ProcessType, processId: String): Action = ArgumentsWrapper(processType, processId)
        }
    }

    sealed interface Effect
}
