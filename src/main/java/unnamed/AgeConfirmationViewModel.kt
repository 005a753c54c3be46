package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/** An adult story waiting for owner's age confirmation; answer completes it. */
class AgeConfirmationRequest(val owner: StoryOwner) {
    val result = CompletableDeferred<Boolean>()
}

/** The confirmation on screen, which the age dialog observes; null when none is asked. */
class PendingConfirmation {
    val state = MutableStateFlow<AgeConfirmationRequest?>(null)
}

/**
 * Asks the user to confirm their age before an adult start story: one request at a time, which the
 * dialog answers; a new request for another owner cancels the old one as refused.
 */
class AgeConfirmationViewModel : ViewModel() {
    val pending = PendingConfirmation()

    suspend fun requestConfirmation(owner: StoryOwner): Boolean {
        val request = AgeConfirmationRequest(owner)
        pending.state.value?.result?.complete(false)
        pending.state.value = request
        try {
            return request.result.await()
        } finally {
            pending.state.compareAndSet(request, null)
        }
    }

    /** The dialog's answer to the request on screen. */
    fun answer(confirmed: Boolean) {
        pending.state.value?.result?.complete(confirmed)
    }
}
