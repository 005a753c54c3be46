package unnamed

import kotlinx.coroutines.flow.FlowCollector
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity

/**
 * A screen's collector of its view model's flow; [kind] names the screen. Kind 28: the VK ID sign-in screen acts on
 * each sign-in result (VkontakteAuthActivity.handleResult).
 */
class ActivityFlowCollector(private val activity: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            28 -> (activity as VkontakteAuthActivity).handleResult(value as VkProviderResult)
        }
    }
}
