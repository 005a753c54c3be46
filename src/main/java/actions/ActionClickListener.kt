package actions

import android.view.View
import fenbenor.me.presentation.fragments.bottom.EndOfEpisodeFragment
import fenbenor.me.presentation.fragments.bottom.openNextEpisode

/**
 * A screen's button tap by [kind]; kind 7 is the end-of-episode screen's action button (the
 * screen's arguments given), which goes on to the next episode. No other kind is made in the tree.
 */
class ActionClickListener(private val fragment: EndOfEpisodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 7) fragment.openNextEpisode()
    }
}
