package listeners

import android.view.View
import fenbenor.me.presentation.fragments.bottom.EndOfEpisodeFragment
import fenbenor.me.presentation.fragments.bottom.openNextEpisode

/**
 * The end-of-episode screen's taps that go on to the next episode: [kind] 0 is its action button
 * (the episode state from its view model), 1 the free next episode's card.
 */
class EpisodeClickListener(private val fragment: EndOfEpisodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openNextEpisode()
    }
}
