package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The taps on the cover screen's list (StoryCoverAdapter's router and episode listener), handled
 * by the cover's model: the author's stories, reading and listening, the trailer's sound, an
 * episode, the comments, the trailers, the episode order and an early episode's purchase.
 */
class CoverTaps(private val fragment: CoverFragment) : CoverRouter, EpisodeListener {
    private val model: CoverViewModel get() = fragment.coverViewModel
    private val router: Router by lazy { fragment.di.direct.instance<Router>() }

    private fun play(index: Int?, from: String, mode: PlaybackMode?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { model.onEpisodeClick(index, from, mode) }
    }

    override fun onCoverAuthorClicked() {
        val author = model.uiState.value?.displayName ?: return
        router.openAuthor(author)
    }

    override fun onSortButtonTap() = model.toggleEpisodesOrder()

    override fun onStartReadingTap(ageRating: Int?) = play(null, "read button", null)

    override fun onListenButtonTap(ageRating: Int?, mode: PlaybackMode) = play(null, "listen button", mode)

    override fun onListenNowTap() = play(null, "listen button", null)

    override fun onBuyEpisodeTap() = model.buyEarlyEpisode(router)

    override fun onVideoTrailerVolumeButtonTap() {
        val muted = model.uiState.value?.videoTrailerMuted ?: true
        model.episodeSelection?.setMuted(!muted)
    }

    override fun onVideoTrailerFullscreenButtonTap() = model.onVideoTrailerFullscreenButtonTap()

    /** Opens the story's comments (CommentsFragment) over the cover. */
    override fun onShowCommentsButtonTap() {
        val storyId = model.storyResource.value.dataOrNull()?.id ?: return
        val comments = CommentsFragment()
        comments.arguments = Bundle().apply { putString("storyId", storyId) }
        fragment.getMainActivity()?.navigator?.open(comments, false)
    }

    override fun onPlayTrailerTap() = model.onPlayTrailerTap()

    override fun onEpisodeClicked(position: Int, episodesState: CoverViewModelStateData) = play(position, "episodes_list", null)
}
