package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R

/**
 * The series screen's actions by [kind]: 1 gives the screen's player model (one per screen, kept
 * across configuration changes); 0 runs when an episode has played to its end: the list moves on to
 * the next episode (its scroll switches the player). Both give the model.
 */
class SeriesFragmentAction(@JvmField val fragment: VideoSeriesFragment, @JvmField val kind: Int) : () -> SeriesPlayerModel {
    override fun invoke(): SeriesPlayerModel {
        if (kind == 1) {
            val owner = fragment.seriesParams
            val context = fragment.requireContext().applicationContext
            return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = SeriesPlayerModel(owner, context) as T
            })[SeriesPlayerModel::class.java]
        }
        val list = fragment.view?.findViewById<RecyclerView>(R.id.series_video_player_rv)
        list?.smoothScrollToPosition(fragment.currentPosition + 1)
        return fragment.playerController
    }
}
