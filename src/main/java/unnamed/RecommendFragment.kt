/*
 * Shows recommendation shelves in a RecyclerView under a loading overlay, with the data supplied
 * by RecommendViewModel. onCreateView binds the views and builds the ShelvesAdapter. onViewCreated
 * hides the list, shows the overlay, registers the state observer and may start a load.
 * onRecommendState either fills the adapter and fades the overlay out, or records the error and
 * passes it to the parent AllBooksFragment. onResume can reload with data from the parent's tab
 * state, and onDestroyView cancels work and releases every view-bound object so the next view
 * starts fresh.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment

class RecommendFragment : BaseFragment() {

    /* ---------------- dependency injection ---------------- */
    private val sharedData: SharedDataStore by instance()
    private val dotsMenuViewModel: DotsMenuViewModel by instance()
    private val viewModel: RecommendViewModel by instance(arg = this)

    /* ---------------- view binding ---------------- */
    private var binding: FragmentRecommendBinding? = null

    /* ---------------- adapters ---------------- */
    private var adapter: ShelvesAdapter? = null

    /* ---------------- local state ---------------- */
    private var isLoaded = false
    private var isPending = false
    /**
     * The running load coroutine. loadRecommendations may cancel it before starting a new one, and
     * onDestroyView cancels it and clears it.
     */
    private var loadJob: Job? = null
    /**
     * A failure not yet shown. It is cleared when the parent accepts it in reportError, when a new
     * load starts, or when the view is destroyed.
     */
    private var error: AppError? = null
    /**
     * Read once when the fragment is constructed. The cast throws if the flag's value is not a
     * Boolean.
     */
    var isFeatureEnabled: Boolean = FeatureFlags.shared.flag.value as Boolean

    /* ---------------- menu ---------------- */
    private var lazyMenu = newLazyMenu()

    /**
     * Lazy because requireContext and viewLifecycleOwner only work while a view exists.
     * onDestroyView swaps in a new Lazy so each view gets a helper bound to its own lifecycle
     * scope.
     */
    private fun newLazyMenu(): Lazy<DotsMenuHelper> = lazy {
        DotsMenuHelper(
            context = requireContext(),
            scope = viewLifecycleOwner.lifecycleScope,
            dotsMenuViewModel = dotsMenuViewModel,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val v = inflater.inflate(
            R.layout.fragment_recommend,
            container,
            false
        )

        // id of the view being looked up, reported if it is missing
        var id = R.id.loading_overlay
        val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(v, id)
        // Because the checks are nested, the binding and adapter are created only when all three
        // views exist. Any missing view falls through to the throw, and id then names that view.
        if (loadingOverlay != null) {
            id = R.id.progress_bar
            // The progress bar only has to exist; it is not kept in the binding.
            if (ViewBindings.findChildViewById<CircularProgressIndicator>(v, id) != null) {
                id = R.id.rv_recommend
                val rvRecommend = ViewBindings.findChildViewById<RecyclerView>(v, id)
                if (rvRecommend != null) {
                    binding = FragmentRecommendBinding(v as ConstraintLayout, loadingOverlay, rvRecommend)

                    /* ---------------- adapter ---------------- */
                    adapter = ShelvesAdapter(
                        owner = ShelfItemDelegate(
                            width = getShelfItemWidth(),
                            sharedData = sharedData,
                            onItemClick = ItemClickAction(this, 1),
                            onDotsMenuClick = ::dotsMenuClickListener,
                            shouldShowDotsMenu = DotsMenuHelper.Companion::getCoverItemWithPayloads,
                        ),
                        dataSource = sharedData,
                        callbacks = LambdaDispatcher2(this, 8),
                    )

                    binding!!.rvRecommend.adapter = adapter

                    return binding!!.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every new view starts in the loading look: the list is transparent and hidden from
        // accessibility, and the overlay is opaque and visible. A Loaded state reverses both.
        binding!!.apply {
            isLoaded = false
            isPending = false
            rvRecommend.alpha = 0f
            rvRecommend.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

            loadingOverlay.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        }

        // Tied to the view lifecycle, so delivery stops when the view is destroyed, and each new
        // view registers again.
        viewModel.state.observe(
            viewLifecycleOwner,
            ObserverWrapper(ResultCallback2(this))
        )

        // repeatOnLifecycle runs observeRecommendations each time the view reaches STARTED and
        // cancels it when the view drops below STARTED.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.observeRecommendations()
                }
        }
        // Without an AllBooksFragment parent, currentTag is null and loading starts at once. When
        // the parent's current tag equals TAB_TAG, no load starts here.
        val nav = (parentFragment as? AllBooksFragment)
        val currentTag = nav
            ?.tabState()
            ?.currentTag()

        if (currentTag != TAB_TAG) {
            loadRecommendations()
        }
    }

    /**
     * Runs viewModel.loadInfo in a coroutine that repeats each time the view returns to STARTED. A
     * plain call with no data and not silent is ignored while the previous load is active. A call
     * with silentData or silentSourceType always replaces the previous load, for example onResume
     * with cached data.
     */
    private fun loadRecommendations(
        silentData: List<Any?>? = null,
        silentSourceType: Boolean = false
    ) {
        if (!silentSourceType && silentData == null && loadJob?.isActive == true) return

        // Cancelling first keeps at most one load coroutine alive. A new load also discards any
        // unreported error.
        loadJob?.cancel()
        error = null

        loadJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loadInfo(silentData, silentSourceType)
                }
        }
    }

    /**
     * Passes the pending error to the parent. The error is kept for a later attempt, such as the
     * next onResume, when there is no AllBooksFragment parent or when showError returns false.
     */
    private fun reportError() {
        val err = error ?: return

        val nav = parentFragment as? AllBooksFragment
        if (nav != null && nav.showError(this, TAB_TAG, err)) {
            error = null
        }
    }

    override fun onResume() {
        super.onResume()

        // Without that parent, onResume neither reloads nor reports the error.
        val nav = (parentFragment as? AllBooksFragment) ?: return
        var silentData: List<Any?>? = null
        // Only a pending RecommendState tagged for this tab is consumed, so results for other tabs
        // stay in the tab state.
        if (nav.shouldRestoreState(this, TAB_TAG)) {
            val cached = nav.tabState()
            if (cached != null) {
                val result = cached.pendingResult as? RecommendState
                if (result != null && result.silentFragmentTag == TAB_TAG) {
                    cached.consumePendingResult()
                    silentData = result.silentData
                }
            }
            // A reload with handed-over data takes the place of reporting the error on this
            // resume.
            if (silentData != null) {
                loadRecommendations(silentData)
                return
            }
        }
        reportError()
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        error = null

        // Cancels the fades so their end actions do not run against the views being released.
        binding?.rvRecommend?.animate()?.cancel()
        binding?.loadingOverlay?.animate()?.cancel()

        // Removes the carousel's queued Runnable from its Handler and clears both, so no carousel
        // callback runs after the view is gone.
        adapter?.let {
            val carousel = it.carousel
            val callback = carousel.callback as Runnable?
            if (callback != null) {
                (carousel.handler as Handler?)?.removeCallbacks(callback)
            }
            carousel.callback = null
            carousel.handler = null
        }
        // Detaches the adapter before the references are dropped, so the RecyclerView no longer
        // holds it.
        binding?.rvRecommend?.adapter = null

        isLoaded = false
        isPending = false
        adapter = null
        binding = null
        // The old helper holds the destroyed view's scope, so the next view gets a new Lazy.
        lazyMenu = newLazyMenu()
        super.onDestroyView()
    }

    /**
     * Tablets fit three columns between four margins, and phones fit two columns between three.
     * The integer column width is then scaled by ITEM_SIZE_RATIO and truncated. For example, a
     * 1080 px phone with 16 px margins gives (1080 − 48) / 2 = 516, and 516 × 1.43 = 737.88 gives
     * 737.
     */
    private fun getShelfItemWidth(): Int =
        (
                if (requireContext().isTablet())
                    ((getScreenWidth() - 4 * requireContext().resources.getDimensionPixelSize(R.dimen.margin_grid_card)) / 3)
                else
                    ((getScreenWidth() - 3 * requireContext().resources.getDimensionPixelSize(R.dimen.margin_grid_card)) / 2)
                )
            .times(ITEM_SIZE_RATIO)
            .toInt()

    // window width without the horizontal system bar insets
    private fun getScreenWidth(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, the current window metrics give both the bounds and the system
            // bar insets.
            val metrics = requireActivity().windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            metrics.bounds.width() - insets.left - insets.right
        } else {
            val decorView = requireActivity().window.decorView
            val rootWindowInsets = decorView.rootWindowInsets
            // Below API 30, the root insets are null until the decor view is attached, and the
            // full display width is used in that case.
            if (rootWindowInsets != null) {
                val insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView)
                    .getInsets(519)
                resources.displayMetrics.widthPixels - insets.left - insets.right
            } else {
                resources.displayMetrics.widthPixels
            }
        }

    /** Shows [state] of the recommendations (the model's state observer). */
    fun onRecommendState(state: RecommendUiState) {
        // States that arrive after onDestroyView has cleared the binding are ignored.
        val binding = binding ?: return
        when (state) {
            is RecommendUiState.Loading -> binding.loadingOverlay.visibility = View.VISIBLE
            is RecommendUiState.Loaded -> {
                adapter?.let {
                    // The whole shelf list is replaced, so the adapter redraws everything.
                    it.shelves = state.shelves
                    it.notifyDataSetChanged()
                }
                isLoaded = true
                isPending = false
                binding.rvRecommend.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                binding.rvRecommend.animate().alpha(1f).start()
                // The end action reads this.binding again because the view may be destroyed before
                // the fade ends.
                binding.loadingOverlay.animate().alpha(0f).withEndAction { this.binding?.loadingOverlay?.visibility = View.GONE }.start()
            }
            is RecommendUiState.Failed -> {
                // Storing the error before reportError keeps it pending if the parent declines it
                // now.
                error = state.error
                binding.loadingOverlay.visibility = View.GONE
                reportError()
            }
        }
    }

    /** Opens a cover tapped at [position] of a shelf. */
    fun openShelfCover(cover: Cover, position: Int) = viewModel.trackOpen(cover, TAB_TAG, position)

    /**
     * Unlike openShelfCover, lets the caller pass the name recorded with the open.
     */
    fun trackOpen(cover: Cover, name: String, position: Int) = viewModel.trackOpen(cover, name, position)

    /**
     * The first click creates the menu helper through lazyMenu.
     */
    private fun dotsMenuClickListener(cover: Cover, anchor: View) = lazyMenu.value.showMenu(cover, anchor, 0, false, null)

    companion object {
        // Identifies this tab to the parent's tab state, to error reporting and to open tracking.
        const val TAB_TAG = "rec-sys"
        // Multiplier applied to the column width in getShelfItemWidth.
        const val ITEM_SIZE_RATIO = 1.43
    }
}
