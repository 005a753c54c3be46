package unnamed

/** The action buttons of a story's cover header (CoverViewModelStateData.actions). */
sealed interface CoverHeaderAction

/** Read the story. */
object ReadAction : CoverHeaderAction

/** Listen to the story as usual. */
object UsualAction : CoverHeaderAction

/** Listen to the story with its voice acting. */
object VoiceActingAction : CoverHeaderAction

/** Buy the next episode early at [price]; otherwise it comes out at [releaseTime]. */
data class BuyAction(val price: String, val releaseTime: String) : CoverHeaderAction
