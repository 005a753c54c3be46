package unnamed

import fenbenor.me.services.AccountSession
import kotlinx.coroutines.CoroutineScope

/**
 * A merged suspend block, chosen by [case]. 8: the developer settings show the signed-in user's group of the
 * early-access A/B test ("newEarlyAccess"), empty without a user or a group. Other cases' bodies are lost.
 */
class SuspendTask4(private val target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, private val case: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (case) {
            8 -> {
                val fragment = target as DevSettingsFragment
                val group = AccountSession.currentUser()?.let { AppUtils.readAbTests(it) }?.get("newEarlyAccess")
                fragment.binding?.abTestNewEarlyAccessValue?.text = group?.toString().orEmpty()
            }
            else -> throw NotImplementedError("SuspendTask4 case $case is not in the tree")
        }
    }
}
