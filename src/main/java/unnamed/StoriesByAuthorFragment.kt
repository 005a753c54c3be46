/*
 * Shows a paged list of stories by one author, whose name comes from the required "author"
 * argument. onCreate reads the author. onCreateView inflates the layout and builds the binding
 * only if every required child view exists. onViewCreated wires the app bar, the adapter, the
 * refresh button and the spacing. onActivityCreated feeds the view model's paging data into the
 * adapter. The binding exists only between onCreateView and onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R

class StoriesByAuthorFragment : BaseFragment() {
    /**
     * Each nested factory takes an Int that is ignored and delegates to the empty constructor.
     */
    class AuthorStoriesFactory() : SubscriptionActivity<AuthorStories>() {
        constructor(i: Int) : this()
    }

    class AuthorViewModelFactory() : SubscriptionActivity<AuthorViewModel>() {
        constructor(i: Int) : this()
    }

    companion object

    /**
     * Non-null only while the view exists; the code that dereferences it with !! runs inside that
     * window.
     */
    var binding: FragmentStoriesByAuthorBinding? = null

    lateinit var authorString: String

    /**
     * Wraps the viewModels delegate in lazy, so the view model is resolved on first access.
     */
    val vm: AuthorViewModel by lazy {
        val vm: AuthorViewModel by viewModels()
        vm
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The safe
        // casts turn an update into a no-op if the binding or the adapter is absent.
        vm.stories.observe(viewLifecycleOwner) { pagingData ->
            ((binding?.recyclerView as? RecyclerView)?.adapter as? CoverHandler)?.submitData(
                viewLifecycleOwner.lifecycle,
                pagingData
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws IllegalStateException with this message before any view is
        // built.
        authorString = checkNotNull(requireArguments().getString("author")) {
            "required argument undefined"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_stories_by_author, container, false)
        // Each required child is checked in turn. The first one missing is passed to
        // Failures.raise with its resource name, and the method returns null without setting
        // binding.
        val guideline1 = ViewFinder.find(R.id.guideline1, view) as Guideline?
        if (guideline1 == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.guideline1)))
            return null
        }
        val guideline2 = ViewFinder.find(R.id.guideline2, view) as Guideline?
        if (guideline2 == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.guideline2)))
            return null
        }
        val layoutAppBar = ViewFinder.find(R.id.layout_app_bar, view)
        if (layoutAppBar == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_app_bar)))
            return null
        }
        val appBarBinding = LayoutAppBarBinding.bind(layoutAppBar)
        val message = ViewFinder.find(R.id.message, view) as ConstraintLayout?
        if (message == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.message)))
            return null
        }
        val messageRefresh = ViewFinder.find(R.id.message_refresh, view) as TextView?
        if (messageRefresh == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.message_refresh)))
            return null
        }
        val messageText = ViewFinder.find(R.id.message_text, view) as TextView?
        if (messageText == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.message_text)))
            return null
        }
        val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
        if (recyclerView == null) {
            Failures.raise("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view)))
            return null
        }

        // Assumes the layout root is a CoordinatorLayout; any other root throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        binding = FragmentStoriesByAuthorBinding(
            root,
            appBarBinding,
            message,
            messageRefresh,
            messageText,
            recyclerView
        )

        return root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no references to views after they are
        // destroyed.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set binding. Tapping a cover opens its publication's
        // textId, or the string passed with it when textId is null.
        AppBarController.bindState(binding!!.appBar as LayoutAppBarBinding, mainActivity!!, ScreenSource.Other)
        (binding!!.appBar as LayoutAppBarBinding).title.text = authorString
        (binding!!.recyclerView as RecyclerView).adapter = CoverHandler { s, publication ->
            mainActivity?.storyRouter?.openStory(publication.textId ?: s)
        }
        // Tapping the refresh text asks the view model to reload.
        binding!!.messageRefresh.setOnClickListener { vm.refresh() }
        // Row spacing and the bottom margin come from dimension resources, in pixels.
        val decoration = ShowcaseItemDecoration(
            resources.getDimensionPixelSize(R.dimen.showcase_margin_between_rows),
            resources.getDimensionPixelSize(R.dimen.showcase_bottom_margin)
        )
        (binding!!.recyclerView as RecyclerView).addItemDecoration(decoration)
    }
}
