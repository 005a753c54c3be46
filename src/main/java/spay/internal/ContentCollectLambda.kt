package spay.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** Shows the no-matching-cards screen's text (spay.internal's version of the screen); null keeps the layout's. */
class ContentCollectLambda(
    @JvmField val owner: Any?,
    flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val binding: NoMatchingCardsBinding,
) : app.spay.NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        if (value != null) binding.contentView.text = value as String
    }
}
