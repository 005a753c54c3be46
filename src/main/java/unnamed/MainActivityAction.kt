package unnamed

import fenbenor.me.MainActivity
import fenbenor.me.R

/**
 * MainActivity's actions in one class; the variant picks the job. 1: the user sync coordinator
 * (syncLazy), 2: whether queued actions may run now, 4: the onboarding flow, 5: the launch is
 * finished and the queued actions run, 6: a launch is about to start, so queued actions wait for
 * it, 7: the contact app could not be opened, 8: a back press from the dispatcher, 10: the activity
 * as the context its container is found from, 3: lazyHolder's SyncWorker, updated around the user sync.
 */
class MainActivityAction(private val activity: MainActivity, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        1 -> activity.userSyncViewModel.coordinator
        // Dialogs wait for the launch's first screen, and are never shown after the state is saved.
        2 -> !activity.pendingFlag && !activity.supportFragmentManager.isStateSaved &&
            activity.lifecycle.currentState.isAtLeast(LifecycleStage.STARTED)
        3 -> SyncWorker()
        4 -> OnboardingFlow(activity)
        5 -> {
            activity.pendingFlag = false
            val queue = activity.pendingActions
            while (queue.canRun() as Boolean && queue.actions.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (queue.actions.removeFirst() as () -> Any?).invoke()
            }
            Unit
        }
        6 -> {
            activity.pendingFlag = true
            Unit
        }
        7 -> activity.showMessage(activity.getString(R.string.error_something_went_wrong))
        8 -> activity.onClickBack(true)
        10 -> activity
        else -> null
    }
}
