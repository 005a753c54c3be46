package listeners

import android.view.View
import fenbenor.me.presentation.fragments.bottom.EndOfEpisodeFragment
import fenbenor.me.presentation.fragments.bottom.openNextEpisode
import fenbenor.me.presentation.fragments.bottom.openNextEpisodePurchase

/**
 * The end-of-episode screen's next-episode cards: [kind] 0 is the free card (the episode state from
 * its view model), which goes on to the next episode; 1 the paid card, which opens the story's paywall.
 */
class EpisodeActionListener(private val fragment: EndOfEpisodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) fragment.openNextEpisodePurchase() else fragment.openNextEpisode()
    }
}
