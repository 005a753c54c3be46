package unnamed

import com.android.billingclient.api.ConsumeParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import fenbenor.me.services.AccountSession

/**
 * Marks the bought episode unlocked in the story's progress with the early tag the offers read
 * ("early_" and the episode's number, as the request stores it) and saves the progress; then the
 * purchase is consumed (early access is bought again for each episode, as donations are) and the
 * purchase's handling resumes.
 */
class EarlyAccessUnlockCallback(
    val access: EarlyAccessRequest,
    val manager: InAppManager,
    val purchase: PurchaseRecord,
    val continuation: CancellableContinuation<Unit>,
) : (CoverSize?) -> Unit {
    override fun invoke(progress: CoverSize?) {
        val current = progress ?: CoverSize.EMPTY
        val unlocked = current.copy(spent = current.spent.orEmpty() + "early_${access.episodeIndex}")
        val progressJson = with(StoryProgressUtils) { unlocked.toProgressJson() }
        AccountSession.updateMap(mapOf(access.storyId to JSONObject(progressJson as Map<*, *>)))
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.token).build()
        val client = manager.billingConnection.getReadyClient()
        if (client != null) {
            client.consumeAsync(params, DonationConsumeListener(purchase, manager, continuation, 29))
        } else if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
