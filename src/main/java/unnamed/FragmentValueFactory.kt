package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.direct
import org.kodein.di.factory

/**
 * The comments screen's view model (ScreenActionThunk's kind 16 under this name): kept by the
 * fragment's ViewModelProvider and made by the container's factory from the fragment and its
 * "storyId" argument.
 */
class FragmentValueFactory(private val fragment: CommentsFragment, @Suppress("UNUSED_PARAMETER") variant: Int) :
    () -> CommentsViewModel {
    override fun invoke(): CommentsViewModel {
        val data = CommentsModuleData()
        data.fragment = fragment
        data.storyId = fragment.requireArguments().getString("storyId")!!
        val create = fragment.direct.factory<CommentsModuleData, CommentsViewModel>()
        val maker = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create(data) as T
        }
        return ViewModelProvider(fragment, maker)[CommentsViewModel::class.java]
    }
}
