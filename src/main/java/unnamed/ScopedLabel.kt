package unnamed

import fenbenor.me.services.AccountDeletionManager
import fenbenor.me.services.runOnboarding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the ready user's onboarding from [label] (its source) in [scope]. ServiceSendLambda runs it only while
 * its owner is still the ready user, so the current owner is that owner; true when the start was launched.
 */
class ScopedLabel(private val scope: CoroutineScope, private val label: String) : () -> Boolean {
    override fun invoke(): Boolean {
        val owner = AccountDeletionManager.findUserKey() ?: return false
        scope.launch { runOnboarding(owner, label) }
        return true
    }
}
