package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import app.spay.NoMatchingCardsBinding

/** Shows or hides the no-matching-cards screen's issue-card button (spay.internal's version of the screen). */
class ButtonsCollectLambda(
    @JvmField val owner: Any?,
    flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val binding: NoMatchingCardsBinding,
    @JvmField val fragment: androidx.fragment.app.Fragment,
) : app.spay.NoMatchingCardsCollector(flow) {
    override fun show(value: Any?) {
        binding.issueCardButton.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
