package unnamed

import fenbenor.me.MainActivity
import kotlinx.coroutines.CoroutineScope
import fenbenor.me.services.AccountSession
import kotlin.jvm.internal.Ref

/**
 * MainActivity's coroutine jobs in one class; the variant picks the job. 1: the user's data is
 * synced with the server (skipped while onboarding runs) and a user that needs onboarding is asked the first poll, 2: the premium status is fetched again
 * and whether the user has an active subscription is posted to the main screen's view model,
 * 6: the account deletion's dialogs follow its published state, 7: a user signed in with Google and without a password is asked to set one. The activity starts
 * the others (3 and 4 on Google builds, 5 once started, 9 in onCreate and 10 in onStart) without a
 * job that its code names, so they end at once.
 */
class MainActivityJob(
    private val activity: MainActivity,
    completion: Any?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            1 -> {
                activity.syncUser()
                activity.firstPollController.ask()
            }
            2 -> {
                val premium = activity.premiumStatus
                premium.refreshPremiumStatus()
                activity.viewModel.navigationEvents.postValue(premium.isPremium())
            }
            6 -> {
                val dialogs = DeleteAccountDialogCollector(Ref.ObjectRef(), activity, lazy { activity.storyRouter })
                AccountSession.deletionState.collect { dialogs.emit(DeleteAccountUiState(it)) }
            }
            7 -> activity.googleUserPasswordSetupUseCase()
        }
    }
}
