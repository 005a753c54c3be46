package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

/*
 * The types that EpisodePaywallGate reads and returns: the stored gate status, the playback and
 * access requests, the places a check runs at, and the results.
 */

/** Status of the stored gate: idle after a wait ran out, armed at an episode end, waiting. */
@Serializable
enum class GateStatus { IDLE, ARMED, WAITING }

/** Why the gate is cleared (logged in lower case). */
enum class ClearReason { PREMIUM_ACTIVATED, SOURCE_EXEMPT, INVALID_STATE, ACCOUNT_CHANGED }

/** Where a check runs; a return to the source episode is a resume only at ordinals 1 and 2. */
enum class BlockPlace { END_OF_EPISODE, COLD_START, EPISODE_LIST, AUDIO_AUTO_ADVANCE }

/** Moving from the source episode of a story to the next one. */
data class PlaybackRequest(
    val storyObjectId: String,
    val sourceEpisodeIndex: Int,
    val nextEpisodeIndex: Int,
    val isSourceEpisodeFree: Boolean,
    val endPinBlockHandled: Boolean,
    val isSourceFinalEpisode: Boolean,
    val premiumEnabled: Boolean,
)

/** Opening the episode at targetIndex from the playback's source episode. */
data class AccessRequest(
    val playback: PlaybackRequest,
    val targetIndex: Int,
    val targetFree: Boolean,
    val resume: Boolean,
    val place: BlockPlace,
)

sealed interface AccessResult

/** The episode may open now. */
object AccessAllowed : AccessResult

/** The episode opens after delayMillis. */
data class BlockResult(val delayMillis: Long) : AccessResult

/** Told of waits that start and end, when the app sets it on the gate. */
interface PaywallWaitRepository {
    suspend fun startWait(storyObjectId: String, episodeIndex: Int, deadlineEpochMillis: Long)

    suspend fun cancelWait()
}

class PaywallEpisodeApp(val scope: CoroutineScope, val sessionRepository: PaywallWaitRepository)
