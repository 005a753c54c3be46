package unnamed

import android.content.Context

/** The older payment sheet's pack card content (a card's column content); lost with that sheet. */
class EpisodeCardContent(
    private val hasBonus: Boolean,
    private val episodeCount: EpisodeCount,
    private val bonusText: String,
    private val context: Context,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        throw NotImplementedError("lost: the older payment sheet's pack card")
}
