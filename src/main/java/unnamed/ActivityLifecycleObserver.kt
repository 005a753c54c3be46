/*
 * Ties a pending payment status in a shared state flow to the host activity's lifecycle: on resume
 * an unhandled status goes to StateHolderUtils.resetPendingStatus, and on final destroy a matching
 * pending payment id is cleared.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

class ActivityLifecycleObserver(
    private val stateHolder: MutableStateFlow<PendingPaymentStatus?>,
    private val viewModel: YookassaCompletePaymentUseCase,
    private val activity: HostActivity,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        stateHolder.value?.takeIf { !it.handled }?.let {
            StateHolderUtils.resetPendingStatus(stateHolder, viewModel)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Configuration-change recreation is skipped, so the pending id survives rotation.
        if (activity.isFinishing && !activity.isChangingConfigurations) {
            val currentState = stateHolder.value
            if (currentState != null && currentState.paymentId == viewModel.pendingPaymentId) {
                viewModel.pendingPaymentId = null
            }
        }
    }
}
