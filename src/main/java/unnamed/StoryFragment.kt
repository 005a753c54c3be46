package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.setContent
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.direct
import org.kodein.di.instance

class StoryFragment : BaseFragment3(), AudioSegmentLoader, ChatHost, StoryScreen, BaseStoryLoadableFragment<Any?, Any?> {

    /**
     * Returns null when the fragment has no arguments or no "story" entry.
     */
    override fun storyKey(): String? {
        return arguments?.getString("story")
    }

    override fun textId(): String? = storyKey()

    /** The reader's view model, from the container (the end-of-episode screen plays the next episode through it). */
    val viewModel: ReadersViewModel get() = di.direct.instance()

    /** The author the screen shows (another version's field, which the end screen compares; not in the tree). */
    val label: String? get() = throw NotImplementedError("lost: StoryFragment.label")

    override suspend fun handleEvent(event: ContentEvent) {
        TODO("Not yet implemented")
    }

    override suspend fun handleMessage(event: ContentEvent) {
        TODO("Not yet implemented")
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply { showStory() }
    }

    /** Draws the story's reader, at the episode that the story's saved progress names. */
    private fun ComposeView.showStory() {
        // requireArguments throws when arguments are absent; a missing "story" key becomes the
        // text "null".
        var storyVN = requireArguments().getString("story").toString()
        setContent(ComposableBlock(-1352512394, { composer: Composer, changed: Int ->
            StoryUI(storyVN, {
            }, composer, changed)
        }, true))
    }

    /** The story and episodes of the episode read, as the reader's view model keeps the episode shown. */
    private suspend fun episodeState(read: ReadData): EpisodeState {
        val story = (di.direct.instance<Stories>() as StoriesRepository).getStoryCacheElseNetwork(read.episode.storyId)
        val episodes = di.direct.instance<Episodes>().load(story)
        val index = read.episode.index
        val episode = episodes[index]
        val last = index >= episodes.size - 1
        return EpisodeState(
            story, episodes.size, episode, index, last, episodes, emptyList(), emptyList(),
            episode.parts.value, 0, if (last) episodes.first() else episodes[index + 1], null, null, null
        )
    }

    /**
     * The episode is read to its end ([target]: how it ended, not read here): the reader's view model takes the
     * episode as its current one, and the end-of-episode screen opens in the bottom container.
     */
    fun finishEpisode(target: Any?) {
        val read = viewModel.readData.value ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val state = try {
                episodeState(read)
            } catch (e: AppError) {
                return@launch
            }
            viewModel.currentEpisode.value = state
            val end = EndEpisodeViewModel()
            end.arguments = bundleOf(EndEpisodeViewModel.ARG_FOR_ARGUMENT to Json.encodeToString(ReadersViewModel.endEpisodeParams(state)))
            requireActivity().findViewById<View>(R.id.bottom_fragment_container)?.visibility = View.VISIBLE
            parentFragmentManager.beginTransaction().replace(end.container, end).commit()
        }
    }

    /** Reloads the story's episodes for the episode shown, then runs [onLoaded]. */
    override fun loadEpisodes(force: Boolean, onLoaded: () -> Unit) {
        val read = viewModel.readData.value ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentEpisode.value = try {
                episodeState(read)
            } catch (e: AppError) {
                return@launch
            }
            onLoaded()
        }
    }

    /** Moves on to the episode after the one shown: the end screen closes and the reader shows the next episode. */
    override fun updateEpisodes() {
        val state = viewModel.currentEpisode.value ?: return
        if (!viewModel.playNextEpisode(state.episodeIndex, state.story.id, false)) return
        parentFragmentManager.findFragmentById(R.id.bottom_fragment_container)?.let {
            parentFragmentManager.beginTransaction().remove(it).commit()
        }
        // The reader waits for the next episode's load instead of showing the episode read.
        viewModel.readData.value = null
        (view as ComposeView).apply { disposeComposition() }.showStory()
    }


    companion object{
        /** The screen of the story [textId]; the episode index and the source are not read. */
        @JvmStatic
        fun newInstance(episodeIndex: Int?, textId: String, source: String?): StoryFragment =
            StoryFragment().apply { arguments = Bundle().apply { putString("story", textId) } }
    }

}
