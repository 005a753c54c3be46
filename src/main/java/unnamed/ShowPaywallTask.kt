package unnamed

import androidx.fragment.app.DialogFragment
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession

/**
 * Opens the upgrade timer's paywall [dialog] on [activity] when its turn comes in the activity's
 * queue, as OpenDialogAction opens the router's dialogs: only while the activity is alive and
 * [owner] is still the session's owner and [canShow] (the timer's last check) passes; [onSkipped] is
 * called when it is not shown.
 */
class ShowPaywallTask(
    private val activity: MainActivity,
    private val owner: OnboardingOwner?,
    private val canShow: () -> Any?,
    private val onSkipped: () -> Any?,
    private val dialog: DialogFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val manager = activity.supportFragmentManager
        if (activity.isFinishing || activity.isDestroyed || AccountSession.currentOwner() != owner || manager.isStateSaved || canShow() != true) {
            onSkipped()
            return Unit
        }
        dialog.show(manager, dialog.javaClass.simpleName)
        return Unit
    }
}
