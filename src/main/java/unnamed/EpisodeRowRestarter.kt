/*
 * Keeps every argument of one MediaUtils.EpisodeCountRow call so that the row can be composed
 * again with the same values.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** MediaUtils.EpisodeCountRow's restart block: calls it again with the same arguments. */
class EpisodeRowRestarter(
    private val modifier: Modifier,
    private val episodeCount: EpisodeCount,
    private val available: Int,
    private val viewModel: PaymentViewModel,
    private val title: String,
    private val storyTitle: String,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The saved changed flags go through ComposeFlags.updateChangedFlags with bit 0 set, and the
     * second argument is ignored.
     */
    override fun invoke(composer: Composer, ignored: Int) = MediaUtils.EpisodeCountRow(
        modifier, episodeCount, available, viewModel, title, storyTitle, composer, ComposeFlags.updateChangedFlags(changed or 1)
    )
}
