package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import fenbenor.me.setContent
import org.kodein.di.direct
import org.kodein.di.instance

class StoryFragment : BaseFragment3(), AudioSegmentLoader, ChatHost, StoryScreen {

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
        // requireArguments throws when arguments are absent; a missing "story" key becomes the
        // text "null".
        var storyVN = requireArguments().getString("story").toString()
        return ComposeView(requireContext()).apply {
            setContent(ComposableBlock(-1352512394, { composer: Composer, changed: Int ->
                StoryUI(storyVN, {
                }, composer, changed)
            }, true))
        }
    }


    companion object{
        /** The screen of the story [textId]; the episode index and the source are not read. */
        @JvmStatic
        fun newInstance(episodeIndex: Int?, textId: String, source: String?): StoryFragment =
            StoryFragment().apply { arguments = Bundle().apply { putString("story", textId) } }
    }

}
