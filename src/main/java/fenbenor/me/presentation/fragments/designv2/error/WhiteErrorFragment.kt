/*
 * Shows an error screen nested inside a NavHostFragment whose parent is a WhiteShowcaseFragment,
 * picking either a no-connection layout or a generic error layout from errorType. onCreate
 * restores the error type and a per-screen token, and onCreateView resolves every required view
 * into the binding. onViewCreated then registers token-tagged state in the showcase view model,
 * wires the click listeners, starts a coroutine and observes the view model's stateView. When that
 * state carries this screen's token and is ready, navigateIfReady returns to the target
 * destination, either by popping the back stack or by navigating. onResume retries that step,
 * because it does nothing unless the fragment is resumed.
 */
package fenbenor.me.presentation.fragments.designv2.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import unnamed.BaseFragmentParent
import unnamed.CommentItemBinding
import unnamed.CoroutineLauncher
import unnamed.CoverItemViews
import unnamed.DiInstances
import unnamed.ErrorClickListener
import unnamed.ErrorFragmentCoroutine
import unnamed.ErrorScreenState
import unnamed.Exceptions
import unnamed.GenericTypeToken
import unnamed.LifecycleScopes
import unnamed.NavOptionsBlock
import unnamed.NavOptionsDsl
import unnamed.ObserverWrapper
import unnamed.PremiumStatus
import unnamed.StateObserverBlock
import unnamed.TokenUtils
import unnamed.TypeCapture
import unnamed.TypeTokens
import unnamed.ViewFinder
import unnamed.ViewParentRunnable
import unnamed.WhiteShowcaseFragment
import fenbenor.me.R

class WhiteErrorFragment : BaseFragmentParent() {

    /**
     * Set only by onCreateView once every required view is found, and cleared in onDestroyView.
     * The update methods dereference it with !!, so they must run only between those two calls.
     */
    var binding: CoverItemViews? = null

    /**
     * Supplied through a DiInstances property delegate, keyed by a generic type token for
     * PremiumStatus.
     */
    val premiumStatus: PremiumStatus by DiInstances.instance(
        this,
        GenericTypeToken(
            TypeTokens.typeToken(object : TypeCapture<PremiumStatus>() {}.superType),
            PremiumStatus::class.java
        ),
        null
    )

    /**
     * "INTERNET_ERROR_TYPE" selects the no-connection layout, and any other value selects the
     * generic one. onCreate falls back to the internet type when neither saved state nor arguments
     * supply a value.
     */
    var errorType: String? = null

    var navigateTo: Int? = null
    var categoryId: String? = null
    /**
     * Read by updateButtons; when true, it disables the downloads button and swaps the
     * no-connection buttons for their loading state.
     */
    var isLoading: Boolean = false
    /**
     * Identifies this screen's entry in the showcase view model state. It must be assigned in
     * onCreate before onViewCreated or navigateIfReady read it, and it is kept across recreation
     * through the saved state.
     */
    lateinit var errorScreenToken: String

    companion object

    /**
     * Navigates only when every guard passes: this fragment is resumed, it sits in a
     * WhiteShowcaseFragment's NavHostFragment, stateView holds a ready value with this token, and
     * no involved fragment manager has saved its state. Even then it acts only while the current
     * back-stack entry is the error destination.
     */
    fun navigateIfReady() {
        if (!isResumed) return

        val showcase = (parentFragment as? NavHostFragment)
            ?.parentFragment as? WhiteShowcaseFragment
                ?: return

        val token = errorScreenToken
        val state = showcase.viewModel.stateView.value ?: return
        // A different token means the state belongs to another error screen instance, so this one
        // must not act on it.
        if (state.token != token || !state.isReady) return

        val destId = state.navigateTo
        val navController = showcase.navController ?: return
        val rootNavController = navController.controller

        val navHost = showcase.childFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            ?: return

        // Returns early so that navigation is never attempted after the showcase or the nav host
        // has saved its state, or while the showcase is not resumed.
        if (!showcase.isResumed ||
            showcase.childFragmentManager.isStateSaved ||
            navHost.childFragmentManager.isStateSaved
        ) {
            return
        }

        val currentBackStack = rootNavController.currentEntry()
        if (currentBackStack != null && currentBackStack.destination.id == R.id.navigation_error) {
            // Popping non-inclusively leaves destId on top. For example, with the stack all_books
            // then error and destId all_books, the error entry is removed. If destId is not on the
            // stack, popBackStack returns false and the branch below navigates to destId instead.
            val popped = rootNavController.popBackStack(destId, false)
            if (!popped) {
                navController.navigate(
                    destId, null,
                    NavOptionsDsl.navOptions(NavOptionsBlock(2))
                )
            }
        }
    }

    /**
     * Both branches end in updateButtons, reached directly in the generic branch or through
     * updateConnectionState in the internet branch. So the button state always matches the layout
     * that was just shown.
     */
    fun updateErrorContent() {
        val isInternetError = errorType == "INTERNET_ERROR_TYPE"
        if (isInternetError) {
            binding!!.otherErrorContainer.visibility = View.GONE
            binding!!.noConnectionBinding.rootView.visibility = View.VISIBLE
            updateConnectionState()
        } else {
            binding!!.noConnectionBinding.rootView.visibility = View.GONE
            binding!!.otherErrorContainer.visibility = View.VISIBLE

            val iconResId = R.drawable.ic_other_error
            val descriptionResId = R.string.error_something_went_wrong
            // The generic branch always uses the same icon and message, whatever non-internet
            // errorType is set.
            binding!!.errorIcon.background = resources.getDrawable(iconResId, null)
            binding!!.errorText.text = getString(descriptionResId)
            updateButtons()
        }
    }

    /**
     * The screen counts as paid if either check passes. For example, isPremium() false but an
     * active premiumStateFlow value still gives the paid look: avatarImage shown,
     * expandRepliesIcon hidden and the primary text color.
     */
    fun updateConnectionState() {
        with(binding!!) {
            val isPaid = premiumStatus.isPremium() || premiumStatus.premiumStateFlow.value.isPremiumActive()

            with(noConnectionBinding) {
                avatarImage.visibility = if (isPaid) View.VISIBLE else View.GONE
                expandRepliesIcon.visibility = if (isPaid) View.GONE else View.VISIBLE

                commentText.setTextColor(
                    ContextCompat.getColor(
                        rootView.context,
                        when (isPaid) {
                            true -> R.color.no_connection_primary_text_color
                            false -> R.color.no_connection_secondary_text_color
                        }
                    )
                )
            }

            // Runs after avatarImage's visibility is set, because updateButtons reads that
            // visibility to choose which slot shows the spinner.
            updateButtons()
        }
    }

    /**
     * Worked cases for the internet layout: loading with avatarImage visible shows previewGroup
     * and hides expandRepliesText. Loading with avatarImage gone hides previewGroup and shows
     * expandRepliesText. When not loading, both are gone and replyToComment and nicknameText are
     * visible and enabled.
     */
    fun updateButtons() {
        with(binding!!) {
            downloadsButton.isEnabled = !isLoading
        }
        if (errorType == "INTERNET_ERROR_TYPE") {
            with(binding!!.noConnectionBinding) {
                // The spinner is shown in the slot of whichever retry button is the active one
                val showInlineLoadingForExpand = avatarImage.visibility == View.VISIBLE

                // INVISIBLE rather than GONE keeps the button's space reserved while it is hidden
                // during loading.
                replyToComment.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                replyToComment.isEnabled = !isLoading

                (previewGroup as View).visibility =
                    if (isLoading && showInlineLoadingForExpand) View.VISIBLE else View.GONE

                nicknameText.visibility = if (!isLoading) View.VISIBLE else View.INVISIBLE
                nicknameText.isEnabled = !isLoading

                expandRepliesText.visibility =
                    if (!isLoading || showInlineLoadingForExpand) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * errorType and the token are resolved in the order saved state, then arguments, then a
     * default. navigateTo and categoryId come from arguments alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argsErrorType = arguments?.getString("ERROR_TYPE")
        errorType = savedInstanceState?.getString("ERROR_TYPE")
            ?: argsErrorType
            ?: "INTERNET_ERROR_TYPE"
        // The fallback applies when there are no arguments or the key is missing. Not saved in
        // onSaveInstanceState, because arguments are reread on recreation.
        navigateTo = arguments?.getInt("NAVIGATE_TO", R.id.navigation_all_books) ?: R.id.navigation_all_books
        categoryId = arguments?.getString("CATEGORY_ID")
        // A new token is made only when neither saved state nor arguments carry one. Reusing the
        // old token after recreation lets the screen recognise its own entry in the view model.
        errorScreenToken = savedInstanceState?.getString("ERROR_SCREEN_TOKEN")
            ?: arguments?.getString("ERROR_SCREEN_TOKEN")
            ?: TokenUtils.newToken()
    }

    /**
     * Resolves each required view in a fixed order, recording the id about to be looked up so a
     * failure can name it. Some views are checked only for presence and never stored. On any miss,
     * it calls Exceptions.fail with the resource name and returns null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_error, container, false)
        var missingId = R.id.btn_downloads
        val btnDownloads = ViewFinder.findChildView(missingId, view) as MaterialButton?
        if (btnDownloads != null) {
            missingId = R.id.btn_update
            val btnUpdate = ViewFinder.findChildView(missingId, view) as MaterialButton?
            if (btnUpdate != null) {
                missingId = R.id.iv_error
                val ivError = ViewFinder.findChildView(missingId, view) as ImageView?
                if (ivError != null) {
                    missingId = R.id.no_connection_view
                    val noConnectionView = ViewFinder.findChildView(missingId, view)
                    if (noConnectionView != null) {
                        // Lookups inside noConnectionView track their id in missingChildId, so its
                        // failure branch below reports the right child.
                        var missingChildId = R.id.block_downloaded
                        val blockDownloaded = ViewFinder.findChildView(missingChildId, noConnectionView) as LinearLayout?
                        if (blockDownloaded != null) {
                            missingChildId = R.id.block_pro
                            val blockPro = ViewFinder.findChildView(missingChildId, noConnectionView) as LinearLayout?
                            if (blockPro != null) {
                                missingChildId = R.id.btn_no_connection_downloads
                                val btnNoConnectionDownloads =
                                    ViewFinder.findChildView(missingChildId, noConnectionView) as MaterialButton?
                                if (btnNoConnectionDownloads != null) {
                                    missingChildId = R.id.btn_retry_primary
                                    val btnRetryPrimary =
                                        ViewFinder.findChildView(missingChildId, noConnectionView) as MaterialButton?
                                    if (btnRetryPrimary != null) {
                                        missingChildId = R.id.btn_retry_text
                                        val btnRetryText =
                                            ViewFinder.findChildView(missingChildId, noConnectionView) as MaterialButton?
                                        if (btnRetryText != null) {
                                            missingChildId = R.id.iv_illustration
                                            // Checked for presence only; the result is not kept in
                                            // either binding.
                                            if ((ViewFinder.findChildView(missingChildId, noConnectionView) as ImageView?) != null) {
                                                missingChildId = R.id.progress_retry_primary
                                                val progressRetryPrimary =
                                                    ViewFinder.findChildView(missingChildId, noConnectionView) as ProgressBar?
                                                if (progressRetryPrimary != null) {
                                                    missingChildId = R.id.progress_retry_text
                                                    val progressRetryText =
                                                        ViewFinder.findChildView(missingChildId, noConnectionView) as ProgressBar?
                                                    if (progressRetryText != null) {
                                                        missingChildId = R.id.slot_retry_primary
                                                        val slotRetryPrimary =
                                                            ViewFinder.findChildView(missingChildId, noConnectionView) as FrameLayout?
                                                        if (slotRetryPrimary != null) {
                                                            missingChildId = R.id.slot_retry_text
                                                            val slotRetryText =
                                                                ViewFinder.findChildView(missingChildId, noConnectionView) as FrameLayout?
                                                            if (slotRetryText != null) {
                                                                missingChildId = R.id.tv_downloaded_description
                                                                if ((ViewFinder.findChildView(missingChildId, noConnectionView) as TextView?) != null) {
                                                                    missingChildId = R.id.tv_pro_description
                                                                    if ((ViewFinder.findChildView(missingChildId, noConnectionView) as TextView?) != null) {
                                                                        missingChildId = R.id.tv_pro_title
                                                                        if ((ViewFinder.findChildView(missingChildId, noConnectionView) as TextView?) != null) {
                                                                            missingChildId = R.id.tv_title
                                                                            val tvTitle =
                                                                                ViewFinder.findChildView(missingChildId, noConnectionView) as TextView?
                                                                            if (tvTitle != null) {
                                                                                // noConnectionView is cast to NestedScrollView, so a
                                                                                // different root type in the layout raises
                                                                                // ClassCastException at this point.
                                                                                val noConnectionBinding = CommentItemBinding(
                                                                                    noConnectionView as NestedScrollView,
                                                                                    blockDownloaded, blockPro,
                                                                                    btnNoConnectionDownloads, btnRetryPrimary,
                                                                                    btnRetryText, progressRetryPrimary,
                                                                                    progressRetryText, slotRetryPrimary,
                                                                                    slotRetryText, tvTitle
                                                                                )
                                                                                missingId = R.id.other_error_container
                                                                                val otherErrorContainer =
                                                                                    ViewFinder.findChildView(missingId, view) as LinearLayout?
                                                                                if (otherErrorContainer != null) {
                                                                                    missingId = R.id.tv_additional_text
                                                                                    if ((ViewFinder.findChildView(missingId, view) as TextView?) != null) {
                                                                                        missingId = R.id.tv_error
                                                                                        val tvError =
                                                                                            ViewFinder.findChildView(missingId, view) as TextView?
                                                                                        if (tvError != null) {
                                                                                            val root = view as ConstraintLayout
                                                                                            binding = CoverItemViews(
                                                                                                root, btnDownloads, btnUpdate,
                                                                                                ivError, noConnectionBinding,
                                                                                                otherErrorContainer, tvError
                                                                                            )
                                                                                            return root
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Reached when other_error_container,
                                                                                // tv_additional_text or tv_error is missing;
                                                                                // missingId holds whichever lookup failed.
                                                                                Exceptions.fail(
                                                                                    "Missing required view with ID: " +
                                                                                        view.resources.getResourceName(missingId)
                                                                                )
                                                                                return null
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached from any failed lookup inside noConnectionView, from
                        // block_downloaded through tv_title.
                        Exceptions.fail(
                            "Missing required view with ID: " +
                                noConnectionView.resources.getResourceName(missingChildId)
                        )
                        return null
                    }
                }
            }
        }
        // Reached when btn_downloads, btn_update, iv_error or no_connection_view is missing from
        // the inflated layout.
        Exceptions.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showcase = (parentFragment as? NavHostFragment)
            ?.parentFragment as? WhiteShowcaseFragment

        showcase?.viewModel?.let { viewModel ->
            val token = errorScreenToken
            // Falls back to all_books if navigateTo is null, matching the default used in
            // onCreate.
            val target = navigateTo ?: R.id.navigation_all_books
            val isError = errorType == "INTERNET_ERROR_TYPE"
            val current = viewModel.state.value
            // The state is reset only when it holds another token. A recreated screen with a
            // restored token keeps its existing state, while a new screen clears the selection and
            // writes a fresh ErrorScreenState from its own fields.
            if (current?.token != token) {
                viewModel.clearSelection()
                viewModel.state.value = ErrorScreenState(
                    token,
                    target,
                    isError,
                    null,
                    false,
                    false,
                    categoryId
                )
            }
        }

        // Must follow the assignment of binding in onCreateView and come before the listeners,
        // which use the same binding.
        updateErrorContent()
        with(binding!!) {
            // Each listener gets the showcase, which may be null, and a distinct integer code.
            downloadsButton.setOnClickListener(ErrorClickListener(showcase, 0))
            updateButton.setOnClickListener(ErrorClickListener(showcase, 1))

            with(noConnectionBinding) {
                commentTime.setOnClickListener(ErrorClickListener(showcase, 2))
                replyToComment.setOnClickListener(ErrorClickListener(showcase, 3))
                nicknameText.setOnClickListener(ErrorClickListener(showcase, 4))

                // Posting defers the runnable to a later turn of the main thread's message queue.
                // Views whose parent is not a ViewGroup are skipped.
                fun postToParent(target: View) {
                    val parent = target.parent as? ViewGroup ?: return
                    parent.post(ViewParentRunnable(this@WhiteErrorFragment, target, parent, 16))
                }
                postToParent(commentTime)
                postToParent(nicknameText)
            }
        }

        // The coroutine runs in a scope tied to viewLifecycleOwner's lifecycle, not the
        // fragment's, so it is bound to this view instance.
        CoroutineLauncher.launch(
            LifecycleScopes.coroutineScope(viewLifecycleOwner.lifecycle),
            null,
            null,
            ErrorFragmentCoroutine(this, null, 1),
            3
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer does not act after binding has been cleared.
        showcase?.viewModel?.stateView?.observe(
            viewLifecycleOwner,
            ObserverWrapper(StateObserverBlock(this, 29), 9)
        )
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing keeps the destroyed view hierarchy reachable
        // through this fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Covers a ready state that arrived while the fragment was not resumed, since
        // navigateIfReady ignores it at that time.
        navigateIfReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that onCreate prefers these values over the arguments when the fragment is
        // recreated.
        outState.putString("ERROR_SCREEN_TOKEN", errorScreenToken)
        outState.putString("ERROR_TYPE", errorType)
        super.onSaveInstanceState(outState)
    }
}
