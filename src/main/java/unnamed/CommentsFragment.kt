/*
 * Shows a paged list of comments in a bottom-sheet screen with a filter dropdown, nickname and
 * comment inputs, and an optional advert banner. onCreateView looks up every view of the layout by
 * id and puts them into one binding object. onViewCreated wires the adapter, flows, listeners,
 * bottom sheet and banner to that binding, and onDestroyView detaches them again and drops it. The
 * adapter, the listeners and the view model live as long as the fragment, while binding and
 * bottomSheet exist only between onCreateView and onDestroyView, so any code that reaches the
 * views must run in that window.
 */
package unnamed

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.yandex.mobile.ads.banner.BannerAdView

import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import fenbenor.me.R

class CommentsFragment : BaseFragment() {

    companion object

    private val router: StoryRouter by lazyLookupFactory(
        this,
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(RouterTypeToken(0).type)), StoryRouter::class.java),
        null
    )
    /**
     * Resolved lazily on first access; it is first read either in the banner block of
     * onViewCreated or in onDestroyView.
     */
    private val adManager: AdManager by lazyLookupFactory(
        this,
        GenericTypeToken(Objects.requireNonNull(typeTokenOf(AdManagerTypeToken(0).type)), AdManager::class.java),
        null
    )

    /**
     * One adapter for the fragment's whole life, attached to each new RecyclerView in
     * onViewCreated; because it outlives the views, everything registered on it must be removed in
     * onDestroyView.
     */
    private val commentsAdapter = CommentsAdapter(CallbackWrapper(FragmentCallback(this, 8), 25), CommentsCallback(this, 2))

    /**
     * Created on first access through FragmentValueFactory and shared by the listeners and
     * setNicknameState across view recreations.
     */
    val commentsViewModel: CommentsViewModel by lazy(FragmentValueFactory(this, 16))

    /**
     * Kept in a field so that the same instance added in onViewCreated can be removed in
     * onDestroyView; a newly built instance would not match the registered one.
     */
    private val loadStateListener =
        CommentsCallback(this, 3)

    /**
     * Paired the same way as loadStateListener; a RecyclerView adapter throws
     * IllegalStateException when an already registered observer is registered again, so the next
     * onViewCreated depends on the unregister in onDestroyView.
     */
    private val dataObserver = CommentsDataObserver(this, 1)

    /**
     * Non-null only from a successful onCreateView until onDestroyView; click handlers read it
     * through ?.let, so callbacks arriving after the view is gone do nothing.
     */
    @JvmField var binding: CommentsBinding? = null
    /**
     * Built from the bottom_sheet view in onViewCreated and cleared in onDestroyView together with
     * binding.
     */
    private var bottomSheet: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Written by the commentsState collector: true while the latest state is Ready, false for any
     * other state.
     */
    private var isInitialized = false

    /**
     * One instance, added to the behaviour of each new bottom sheet view.
     */
    private val bottomSheetCallback = BottomSheetStateCallback(this, 2)

    /**
     * Uses the platform fade as the enter transition and attaches a TransitionListener to it; if
     * inflation yields null, enterTransition becomes null and no listener is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.fade)
        if (transition != null) {
            transition.addListener(TransitionListener(this, transition, 0))
        }
        enterTransition = transition
    }

    /**
     * Looks up the required views in a fixed order and builds CommentsBinding only when all of
     * them exist; at the first missing view it reports it and returns null, leaving binding unset.
     * missingId always holds the id being tried, so the fall-through message names exactly that
     * view: if R.id.list is absent the chain stops there and the message names list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_comments, container, false)
        // Binds every required view of the layout; a missing one is reported and nothing is returned.
        var missingId = R.id.add_comment
        // The five input views are searched inside add_comment rather than the root, and each
        // missing one is reported under its own id with an immediate return.
        val addComment = findChildView(missingId, view)
        if (addComment != null) {
            var inputId = R.id.button_send
            val sendButton = findChildView(inputId, addComment) as ImageButton?
            if (sendButton == null) {
                reportMissingView("Missing required view with ID: " + addComment.resources.getResourceName(inputId))
                return null
            }
            inputId = R.id.nickname_container
            val nicknameContainer = findChildView(inputId, addComment) as FrameLayout?
            if (nicknameContainer == null) {
                reportMissingView("Missing required view with ID: " + addComment.resources.getResourceName(inputId))
                return null
            }
            inputId = R.id.text_input_comment
            val commentInput = findChildView(inputId, addComment) as EditText?
            if (commentInput == null) {
                reportMissingView("Missing required view with ID: " + addComment.resources.getResourceName(inputId))
                return null
            }
            inputId = R.id.text_input_nickname
            val nicknameInput = findChildView(inputId, addComment) as EditText?
            if (nicknameInput == null) {
                reportMissingView("Missing required view with ID: " + addComment.resources.getResourceName(inputId))
                return null
            }
            inputId = R.id.text_nickname
            val nicknameText = findChildView(inputId, addComment) as TextView?
            if (nicknameText == null) {
                reportMissingView("Missing required view with ID: " + addComment.resources.getResourceName(inputId))
                return null
            }
            // The input group is built before the rest of the layout is checked, so it is
            // discarded if a later view turns out to be missing.
            val input = InputBinding(
                addComment as ConstraintLayout, sendButton, nicknameContainer, commentInput, nicknameInput, nicknameText, 6
            )
            missingId = R.id.add_comment_container
            val addCommentContainer = findChildView(missingId, view) as FrameLayout?
            if (addCommentContainer != null) {
                missingId = R.id.banner_container
                val bannerContainer = findChildView(missingId, view) as ConstraintLayout?
                if (bannerContainer != null) {
                    missingId = R.id.bottom_sheet
                    val bottomSheetLayout = findChildView(missingId, view) as ConstraintLayout?
                    if (bottomSheetLayout != null) {
                        missingId = R.id.complete_text_view
                        val completeTextView = findChildView(missingId, view) as AutoCompleteTextView?
                        if (completeTextView != null) {
                            // The inflated root must be a FrameLayout; otherwise this cast throws
                            // ClassCastException.
                            val rootLayout = view as FrameLayout
                            missingId = R.id.coordinator
                            // The coordinator is only checked for presence and is not kept in the
                            // binding.
                            if ((findChildView(missingId, view) as CoordinatorLayout?) != null) {
                                missingId = R.id.empty_list
                                val emptyList = findChildView(missingId, view) as TextView?
                                if (emptyList != null) {
                                    missingId = R.id.filter_field
                                    val filterField = findChildView(missingId, view) as TextInputLayout?
                                    if (filterField != null) {
                                        missingId = R.id.list
                                        val list = findChildView(missingId, view) as RecyclerView?
                                        if (list != null) {
                                            missingId = R.id.progress_bar
                                            val progressBar = findChildView(missingId, view) as ProgressBar?
                                            if (progressBar != null) {
                                                missingId = R.id.retry_button
                                                val retryButton = findChildView(missingId, view) as TextView?
                                                if (retryButton != null) {
                                                    missingId = R.id.separator
                                                    val separator = findChildView(missingId, view)
                                                    if (separator != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbar = findChildView(missingId, view) as Toolbar?
                                                        if (toolbar != null) {
                                                            missingId = R.id.touch_outside
                                                            val touchOutside = findChildView(missingId, view)
                                                            if (touchOutside != null) {
                                                                binding = CommentsBinding(
                                                                    rootLayout, input, addCommentContainer,
                                                                    bannerContainer, bottomSheetLayout,
                                                                    completeTextView, rootLayout, emptyList,
                                                                    filterField, list, progressBar, retryButton,
                                                                    separator, toolbar, touchOutside
                                                                )
                                                                // Fills the filter dropdown with the
                                                                // comment_filter_options strings, one row per entry,
                                                                // using the dropdown_comments_filter_item layout.
                                                                val adapter = ArrayAdapter(
                                                                    requireContext(),
                                                                    R.layout.dropdown_comments_filter_item,
                                                                    resources.getStringArray(R.array.comment_filter_options)
                                                                )
                                                                binding!!.completeTextView.setAdapter(adapter)
                                                                return binding!!.root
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
        // Reached from any failed lookup after the input group; missingId names the view that was
        // not found.
        reportMissingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Detaches what the fragment attached to longer-lived objects, hiding the keyboard first while
     * the view still exists. Removing the listener and the observer lets the next onViewCreated
     * add them again without duplicates, and nulling binding and bottomSheet keeps later callbacks
     * away from the old views.
     */
    override fun onDestroyView() {
        hideKeyboard()
        commentsAdapter.removeLoadStateListener(loadStateListener)
        commentsAdapter.unregisterAdapterDataObserver(dataObserver)
        binding = null
        bottomSheet = null
        // Passes AdPlacement.COMMENT to the ad manager after the fragment's own view references
        // are cleared.
        adManager.routeToController(AdPlacement.COMMENT)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onViewCreated runs only after onCreateView returned a view, which
        // happens only once binding is set.
        val currentBinding = binding!!

        // Stores the chosen filter row index in the view model; position 0 is the first entry of
        // comment_filter_options.
        currentBinding.completeTextView.setOnItemClickListener { _, _, position, _ ->
            commentsViewModel.selectedItemPosition = position
        }

        // Assigning a new filters array replaces any filters set in the layout; a pasted
        // 40-character nickname is cut to its first 30 characters.
        val maxNicknameLength = 30
        currentBinding.input.nicknameInput.filters = arrayOf(InputFilter.LengthFilter(maxNicknameLength))

        val maxCommentLength = 1000
        // The comment body gets the same treatment with a cap of 1000 characters.
        currentBinding.input.commentInput.filters = arrayOf(InputFilter.LengthFilter(maxCommentLength))

        currentBinding.list.adapter = commentsAdapter

        // Runs in the view lifecycle scope, so collection ends with the view; collectLatest
        // cancels an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            commentsViewModel.comments.collectLatest { commentsAdapter.submitData(it) }
        }

        // Nickname and status updates are handed to CommentsCallback instances through
        // collectFlow.
        collectFlow(commentsViewModel.nicknameFlow, CommentsCallback(this, 0))
        collectFlow(commentsViewModel.statusFlow, CommentsCallback(this, 1))

        // Paired with the removals in onDestroyView.
        commentsAdapter.addLoadStateListener(loadStateListener)
        commentsAdapter.registerAdapterDataObserver(dataObserver)

        // Tapping the container closes the input: the keyboard is hidden, the sheet collapses and
        // the touch_outside overlay is removed from the layout.
        currentBinding.addCommentContainer.setOnClickListener {
            binding?.let { b ->
                hideKeyboard()
                bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                b.touchOutside.visibility = View.GONE
            }
        }

        // With no stored nickname the comment is not sent; instead the nickname field is shown
        // empty for editing and the sheet is expanded. With a nickname such as "ann", the current
        // comment text is posted through the view model.
        currentBinding.input.sendButton.setOnClickListener {
            binding?.let { b ->
                hideKeyboard()
                val nickname = commentsViewModel.nickname
                if (nickname.isEmpty()) {
                    setNicknameState("", true)
                    bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    commentsViewModel.nickname = nickname
                    commentsViewModel.postNewComment(b.input.commentInput.text.toString())
                }
            }
        }

        val sendButton = currentBinding.input.sendButton
        // The send button starts enabled only if the comment field already holds text; an empty
        // field gives a disabled button.
        sendButton.isEnabled = currentBinding.input.commentInput.text.toString().isNotEmpty()

        // Later text changes in both inputs are handled by CommentsTextWatcher.
        currentBinding.input.commentInput.addTextChangedListener(CommentsTextWatcher(this, 0))
        currentBinding.input.nicknameInput.addTextChangedListener(CommentsTextWatcher(this, 1))

        // launchWhenStarted suspends collection while the view is below STARTED; each state
        // toggles the four header views together, and they are shown only for Ready.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            commentsViewModel.commentsState.collect { commentsState ->
                val isVisible = commentsState is Ready
                // binding may already be null if a state arrives after onDestroyView, so the views
                // are touched only through ?.let, while isInitialized is still updated.
                binding?.let { b ->
                    b.toolbar.isVisible = isVisible
                    b.separator.isVisible = isVisible
                    b.completeTextView.isVisible = isVisible
                    b.filterField.isVisible = isVisible
                }
                isInitialized = isVisible
            }
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless bottom_sheet is a child
        // of a CoordinatorLayout that carries such a behaviour; the sheet starts hidden with
        // bottomSheetCallback attached.
        bottomSheet = BottomSheetBehavior.from(currentBinding.bottomSheet)
        bottomSheet?.apply {
            addBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_HIDDEN
            isHideable = true
            // With isFitToContents false the sheet also has a half-expanded state; bottom gesture
            // insets are ignored when placing it.
            isFitToContents = false
            isGestureInsetBottomIgnored = true
        }

        // Shows the comments banner unless ads are switched off; an already inflated banner is only reloaded.
        val manager = adManager
        val bannerContainer = currentBinding.bannerContainer
        // Nothing is shown when the ad status is ad-free, or when there is no ad gate or no
        // comment banner.
        if (!manager.adStatus.isAdFree()) {
            val adGate = manager.adGate
            if (adGate != null) {
                val commentBanner = adGate.commentBanner
                if (commentBanner != null) {
                    val activity = commentBanner.host.activity
                    val bannerBinding = commentBanner.bannerBinding
                    // The banner card is inflated and stored on commentBanner only once; later
                    // calls find bannerBinding set and just request a new ad.
                    if (bannerBinding == null) {
                        val bannerRoot = LayoutInflater.from(activity)
                            .inflate(R.layout.ad_yandex_comments_banner, bannerContainer, false)
                        val cardView = bannerRoot as CardView
                        val bannerViewId = R.id.yandex_banner_view
                        val bannerView = findChildView(bannerViewId, bannerRoot) as BannerAdView?
                        if (bannerView == null) {
                            reportMissingView(
                                "Missing required view with ID: " + bannerRoot.resources.getResourceName(bannerViewId)
                            )
                            // Returning here also skips postponeEnterTransition at the end of this
                            // method.
                            return
                        }
                        commentBanner.bannerBinding = AdBannerBinding(cardView, cardView, bannerView, 1)
                        // Width 0 means match constraints and -2 is WRAP_CONTENT; with all four
                        // sides pinned to the parent (id 0) the card spans the container. The
                        // margins convert dp to pixels: at density 2.75, 4dp gives 11 px and 16dp
                        // gives 44 px.
                        val params = ConstraintLayout.LayoutParams(0, -2)
                        params.topMargin = (activity.resources.displayMetrics.density * 4.0f).roundToInt()
                        params.bottomMargin = (activity.resources.displayMetrics.density * 16.0f).roundToInt()
                        params.topToTop = 0
                        params.startToStart = 0
                        params.endToEnd = 0
                        params.bottomToBottom = 0
                        // Raised above neighbouring views and given a black background before it
                        // is added to the container.
                        cardView.elevation = 11.0f
                        cardView.setBackgroundColor(ContextCompat.getColor(bannerContainer.context, R.color.black))
                        bannerContainer.addView(cardView, params)
                        // The size is computed from the card, and the banner reports its events to
                        // commentBanner before the first request is loaded.
                        bannerView.setAdSize(commentBanner.adSizeFor(cardView, 0, 0))
                        bannerView.setAdUnitId(AdGate.bannerAdUnitId)
                        bannerView.setBannerAdEventListener(commentBanner)
                        bannerView.loadAd(CommentBannerController.newAdRequest())
                    } else {
                        // Reuses the stored banner view and issues a fresh request.
                        bannerBinding.bannerView.loadAd(CommentBannerController.newAdRequest())
                    }
                }
            }
        }

        // Delays the fade-in by up to 500 ms; after that time the fragment starts the postponed
        // transition itself.
        postponeEnterTransition(500L, TimeUnit.MILLISECONDS)
    }

    /**
     * Switches between editing the nickname and showing it as text, and writes the value to the
     * view model; ("", true) shows an empty input and stores an empty nickname. binding!! makes it
     * throw if called after onDestroyView.
     */
    fun setNicknameState(nickname: String, isEditing: Boolean) {
        val currentBinding = binding!!
        currentBinding.input.nicknameInput.visibility = if (isEditing) View.VISIBLE else View.GONE
        currentBinding.input.nicknameText.visibility = if (isEditing) View.GONE else View.VISIBLE
        currentBinding.input.nicknameText.text = nickname
        commentsViewModel.nickname = nickname
    }
}
