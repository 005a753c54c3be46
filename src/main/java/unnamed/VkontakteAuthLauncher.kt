/*
 * Runs as a suspend lambda in two modes. Mode 0 collects the activity view model's resultFlow into
 * an ActivityFlowCollector. Any other mode passes a mode 0 instance to repeatOnLifecycle(STARTED),
 * so collection restarts each time the activity reaches STARTED and is cancelled when it falls
 * below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity

class VkontakteAuthLauncher(
    val activity: VkontakteAuthActivity,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val i = this.mode
        val vkontakteAuthActivity = this.activity
        if (i == 0) {
            // collect the view model's auth state into the activity
            vkontakteAuthActivity.viewModelLazy.value.resultFlow.collect(ActivityFlowCollector(vkontakteAuthActivity, 28))
        } else {
            vkontakteAuthActivity.repeatOnLifecycle(Lifecycle.State.STARTED, VkontakteAuthLauncher(vkontakteAuthActivity, 0))
        }
    }
}
