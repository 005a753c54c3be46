/*
 * Runs the search screen. As the field's TextWatcher it turns each edit into updates of the view
 * model's state flow (query and stage), closes or refreshes the search session, and starts
 * suggestion loads. Two collectors read that flow back: one feeds the result adapter, visibility
 * tracker and hint animation, and the other copies the query into the field. setSearchText raises
 * suppressTextCallbacks so that those writes do not re-enter afterTextChanged. Most methods use
 * binding!!, so they must run between onCreateView and onDestroyView, and the watcher is only
 * attached from onViewStateRestored onward.
 */
package fenbenor.me.presentation.fragments.main

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsRect
import unnamed.BaseFragment
import unnamed.ErrorSearchState
import unnamed.IdleClickTarget
import unnamed.IdleSearchState
import unnamed.PendingCallbackQueue
import unnamed.ResultClickTarget
import unnamed.Router
import unnamed.SearchCloseReason
import unnamed.SearchDialog
import unnamed.SearchFeedbackClickTarget
import unnamed.SearchFilterType
import unnamed.SearchFiltersSnapshot
import unnamed.SearchFragmentBinding
import unnamed.SearchLoadedState
import unnamed.SearchLoadingState
import unnamed.SearchPendingState
import unnamed.SearchActionFunction
import unnamed.SearchQueryChipClickTarget
import unnamed.SearchRowAdapter
import unnamed.SearchState
import unnamed.SearchStorySuggestionResolver
import unnamed.SearchToolbarClickTarget
import unnamed.SearchUiState
import unnamed.SearchViewModel
import unnamed.SearchViewModelFactory
import unnamed.SearchVisibilityTracker
import unnamed.SubmissionToken
import unnamed.SubmissionTokenHolder
import unnamed.ViewFinder
import unnamed.hideKeyboard
import org.kodein.di.instance
import unnamed.limitLength
import unnamed.loadSuggestions
import unnamed.onSearchResultClicked
import unnamed.onSuggestionClicked
import unnamed.retry
import unnamed.featured
import unnamed.stage
import unnamed.suggested
import fenbenor.me.R

class SearchFragment : BaseFragment(), TextWatcher {

  /**
   * Both lazies use LazyThreadSafetyMode.NONE, so the first access must come from the main thread.
   * The factory reads the injected router and resolver, which are resolved on that first access.
   */
  val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
    SearchViewModelFactory(router, storySuggestionResolver)
  }
  /**
   * The provider is scoped to this fragment, so the same SearchViewModel outlives view recreation.
   * That is why resetViewState is called when the view is created and again when it is destroyed.
   */
  val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
  }
  val router: Router by instance()
  val storySuggestionResolver: SearchStorySuggestionResolver by instance()

  /**
   * Set by the PendingCallbackQueue callback when a row is bound. It is released through
   * pendingCallbacks when leaving the search destination or destroying the view.
   */
  var pendingSubmission: SubmissionToken? = null
  var binding: SearchFragmentBinding? = null
  /**
   * True only while setSearchText writes into the field, so those programmatic writes are ignored
   * by afterTextChanged.
   */
  var suppressTextCallbacks = false
  var hintAnimationJob: Job? = null
  var hintAnimator: ValueAnimator? = null
  var defaultHintColors: ColorStateList? = null
  var hintIndex = 0
  var currentSearchState: SearchState? = null
  var savedSoftInputMode: Int? = null
  var activeDialog: SearchDialog? = null
  var filtersSnapshot: SearchFiltersSnapshot? = null
  var attachStateListener: View.OnAttachStateChangeListener? = null
  var destinationListener: NavController.OnDestinationChangedListener? = null
  var navController: NavController? = null
  var resultsAdapter: SearchRowAdapter? = null
  var pendingCallbacks: PendingCallbackQueue? = null
  var viewportTracker: SearchVisibilityTracker? = null
  /**
   * Holds the latest state from the first collector, which updateHintAnimation reads instead of
   * querying the flow.
   */
  var lastUiState = SearchUiState()
  /**
   * Long.MIN_VALUE means no layout timestamp has been recorded since the view was last destroyed.
   */
  var lastTrackedTime = Long.MIN_VALUE

  override fun afterTextChanged(s: Editable?) {
    if (suppressTextCallbacks) {
      return
    }
    // Two characters, a lowercase and uppercase pair, are swapped for replacement characters
    // before any comparison, so either spelling produces the same query.
    val text = s?.toString()
      ?.replace('\u00eb', '\u0451')
      ?.replace('\u00cb', '\u0401')
      .orEmpty()
    val viewModel = searchViewModel
    val query = limitLength(30, text)
    val stateFlow = viewModel.mutableState
    val current = stateFlow.value
    // Re-applying the stored query, for example from setSearchText or a restore, changes nothing.
    if (query == current.query) {
      return
    }
    // Session bookkeeping happens only when a session already exists. A time earlier than
    // lastActivityAt is treated as still active. For example, lastActivity 1,000,000 and now
    // 2,900,001 give a gap of 1,900,001, which is above the limit, so a new ID is issued.
    // checkNotNull throws if a session ID was set without lastActivityAt.
    val tracker = viewModel.sessionTracker
    val sessionId = tracker.sessionId
    if (sessionId != null) {
      val now = SystemClock.elapsedRealtime()
      val lastActivity = checkNotNull(tracker.lastActivityAt)
      // a session expires after 30 minutes without input
      if (now < lastActivity || now - lastActivity <= 1800000L) {
        tracker.sessionId = sessionId
      } else {
        val newId = tracker.newSessionId()
        require(newId.isNotBlank()) { "Search session ID must not be blank" }
        tracker.sessionId = newId
      }
      tracker.lastActivityAt = now
    }
    val trimmed = limitLength(30, query.trim())
    val previous = limitLength(30, current.query.trim())
    // A whitespace-only edit, such as "ab" becoming "ab ", keeps the loaded results when they are
    // for "ab" and not invalidated. Only the raw query is stored.
    if (trimmed.length >= 2 && trimmed == previous) {
      val stage = current.stage
      if (stage is SearchLoadedState && stage.query == trimmed && !viewModel.suggestionsInvalidated) {
        stateFlow.update { it.copy(query = query) }
        return
      }
    }
    // Fewer than two meaningful characters ends the session with CANCEL before the current search
    // is torn down.
    if (trimmed.length < 2) {
      viewModel.closeSession(SearchCloseReason.CANCEL, null)
    }
    viewModel.cancelSearch()
    // Bumping queryGeneration, which loadSuggestions receives as a captured value, lets an older
    // in-flight load be told apart from the current one.
    viewModel.queryGeneration += 1L
    viewModel.clearResults()
    viewModel.lastResponse = null
    // Clearing the field goes straight to the idle screen. The query is not written to the state
    // here.
    if (trimmed.isEmpty()) {
      viewModel.showIdle()
      return
    }
    stateFlow.update { it.copy(query = query) }
    // A single character shows the idle stage and stops any suggestion load.
    if (trimmed.length < 2) {
      viewModel.cancelSuggestions()
      stateFlow.update { it.copy(stage = viewModel.idleState()) }
    } else {
      val source = viewModel.currentQuery
      // Without a current query source no load can start, so the cached suggestions are shown with
      // the loading flag false.
      if (source == null) {
        stateFlow.update {
          it.copy(stage = SearchLoadedState(trimmed, viewModel.suggestions, false, viewModel.suggestionsRequestId))
        }
        return
      }
      // Each new trimmed text starts a load. The stage first shows the old suggestions with the
      // flag true. Values are captured here so the job works on that snapshot even if fields
      // change later.
      if (trimmed != viewModel.lastSuggestionQuery) {
        viewModel.lastSuggestionQuery = trimmed
        viewModel.suggestionsInvalidated = false
        val generation = viewModel.queryGeneration
        val context = viewModel.suggestionContext(source)
        val suggestions = viewModel.suggestions
        val requestId = viewModel.suggestionsRequestId
        val options = viewModel.suggestionOptions
        stateFlow.update { it.copy(stage = SearchLoadedState(trimmed, suggestions, true, requestId)) }
        viewModel.suggestionsJob = viewModel.viewModelScope.launch {
          viewModel.loadSuggestions(source, trimmed, generation, context, query, suggestions, requestId, options)
        }
        return
      }
      // The text matches the last suggestion query, so cached suggestions are reused without
      // reloading.
      stateFlow.update {
        it.copy(stage = SearchLoadedState(trimmed, viewModel.suggestions, false, viewModel.suggestionsRequestId))
      }
    }
  }

  override fun beforeTextChanged(
    sequence: CharSequence?,
    start: Int,
    count: Int,
    after: Int,
  ) = Unit

  /**
   * Pending visibility data is flushed while the tracker is still open, and its debounce and
   * scheduled flag are cleared. The bound submission token is then returned to the queue.
   */
  fun releasePendingSubmission() {
    val tracker = viewportTracker
    if (tracker != null && !tracker.closed && tracker.pending != null) {
      tracker.flushPending()
      tracker.debouncer.cancel()
      tracker.pending = null
      tracker.flushScheduled = false
    }
    pendingSubmission?.let { token -> pendingCallbacks?.release(token) }
    pendingSubmission = null
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.search_fragment, container, false)
    // missingId always names the lookup in progress. Any failed lookup leaves run early and
    // reaches the throw with that ID's resource name.
    var missingId = R.id.clear
    run {
      val clear = ViewFinder.find(missingId, view) as ImageButton? ?: return@run
      missingId = R.id.correction
      val correction = ViewFinder.find(missingId, view) as TextView? ?: return@run
      missingId = R.id.error_state
      val errorState = ViewFinder.find(missingId, view) as LinearLayout? ?: return@run
      missingId = R.id.error_state_text
      val errorStateText = ViewFinder.find(missingId, view) as TextView? ?: return@run
      missingId = R.id.retry
      val retry = ViewFinder.find(missingId, view) as MaterialButton? ?: return@run
      missingId = R.id.search_field
      val searchField = ViewFinder.find(missingId, view) as EditText? ?: return@run
      missingId = R.id.search_list
      val searchList = ViewFinder.find(missingId, view) as RecyclerView? ?: return@run
      missingId = R.id.search_progress
      val searchProgress = ViewFinder.find(missingId, view) as ProgressBar? ?: return@run
      // The layout root is cast to LinearLayout, so a different root type throws
      // ClassCastException here.
      val root = view as LinearLayout
      binding =
        SearchFragmentBinding(
          root,
          clear,
          correction,
          errorState,
          errorStateText,
          retry,
          searchField,
          searchList,
          searchProgress,
        )
      return root
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    // The hint animation is stopped first because restoring the hint colour needs binding and
    // defaultHintColors, both cleared further down.
    resetHintAnimation()
    lastTrackedTime = Long.MIN_VALUE
    viewportTracker?.close()
    viewportTracker = null
    pendingSubmission?.let { token -> pendingCallbacks?.release(token) }
    pendingSubmission = null
    pendingCallbacks = null
    destinationListener?.let { listener -> navController?.removeOnDestinationChangedListener(listener) }
    destinationListener = null
    navController = null
    // Listeners are detached and the adapter cleared while binding is still set. Calling this
    // without a successful onCreateView would throw at binding!!.
    attachStateListener?.let { listener -> binding!!.root.removeOnAttachStateChangeListener(listener) }
    attachStateListener = null
    activeDialog?.setOnDismissListener(null)
    activeDialog?.dismiss()
    activeDialog = null
    filtersSnapshot = null
    searchViewModel.resetViewState()
    binding!!.searchField.removeTextChangedListener(this)
    binding!!.searchList.adapter = null
    hideKeyboard()
    defaultHintColors = null
    binding = null

    super.onDestroyView()
  }

  /**
   * syncSearchEnabled runs first so the view model's visibility matches isHidden. Hiding then
   * abandons and pauses the session, and showing resumes it.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    syncSearchEnabled()
    if (hidden) {
      val viewModel = searchViewModel
      viewModel.closeSession(SearchCloseReason.ABANDON, null)
      viewModel.pauseSession()
      return
    }
    val viewModel = searchViewModel
    viewModel.screenActive = true
    viewModel.resumeSession()
  }

  override fun onStart() {
    super.onStart()
    searchViewModel.setStarted(true)
    syncSearchEnabled()
    // The original mode is saved only once per start/stop pair and is put back in onStop. Without
    // the null check a second call would save the already-changed mode.
    if (savedSoftInputMode == null) {
      activity?.window?.let { window ->
        val currentMode = window.attributes.softInputMode
        savedSoftInputMode = currentMode
        // replace the adjust mode with SOFT_INPUT_ADJUST_NOTHING, keeping the other flags
        window.setSoftInputMode((currentMode and 240.inv()) or 48)
      }
    }
    val viewModel = searchViewModel
    viewModel.screenActive = true
    viewModel.resumeSession()
    updateHintAnimation()
  }

  override fun onStop() {
    searchViewModel.setVisible(false)
    searchViewModel.setStarted(false)
    resetHintAnimation()
    // The walk checks the current destination and each parent for navigation_search. If
    // findNavController throws, the default true keeps the session open. Only leaving the search
    // graph abandons it, so sending the app to the background does not.
    val stillInSearch = runCatching {
      generateSequence(findNavController().currentDestination) { destination -> destination.parent }
        .any { destination -> destination.id == R.id.navigation_search }
    }.getOrDefault(true)
    if (!stillInSearch) {
      val viewModel = searchViewModel
      viewModel.closeSession(SearchCloseReason.ABANDON, null)
      viewModel.pauseSession()
    }
    searchViewModel.screenActive = false
    savedSoftInputMode?.let { previousMode ->
      savedSoftInputMode = null
      activity?.window?.setSoftInputMode(previousMode)
    }
    super.onStop()
  }

  override fun onTextChanged(
    sequence: CharSequence?,
    start: Int,
    before: Int,
    count: Int,
  ) = Unit

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val controller = findNavController()
    // Any move to a destination other than search releases the pending submission and flushes
    // tracked visibility.
    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
      if (destination.id != R.id.navigation_search) {
        releasePendingSubmission()
      }
    }
    navController = controller
    destinationListener = listener
    controller.addOnDestinationChangedListener(listener)
    searchViewModel.resetViewState()
    searchViewModel.setAttached(view.isAttachedToWindow)
    searchViewModel.setVisible(!isHidden && view.visibility == View.VISIBLE)
    // A filters fragment still registered under its tag, for example after recreation, means the
    // panel is open. The current filters are snapshotted and the panel is marked open again.
    val reopenFilters = parentFragmentManager.findFragmentByTag("search_filters") != null
    if (reopenFilters) {
      filtersSnapshot = searchViewModel.currentFilters()
    }
    searchViewModel.setPanelOpen(SearchFilterType.FILTERS, reopenFilters)
    val attachListener =
      object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          searchViewModel.setAttached(true)
        }

        override fun onViewDetachedFromWindow(v: View) {
          searchViewModel.setAttached(false)
        }
      }
    view.addOnAttachStateChangeListener(attachListener)
    attachStateListener = attachListener

    defaultHintColors = binding!!.searchField.hintTextColors

    // Each bound submission's token replaces the previous one in pendingSubmission.
    val callbacks = PendingCallbackQueue { submission -> pendingSubmission = submission.token() }
    pendingCallbacks = callbacks
    val adapter = SearchRowAdapter(
      searchViewModel::onSearchResultClicked,
      searchViewModel::onSuggestionClicked,
      ::showFilters,
      ::showSort,
      SearchActionFunction(this, 17),
      searchViewModel::removeRecent,
      searchViewModel::clearRecent,
      { hideKeyboard() },
      ::openFeedback,
      searchViewModel::isCurrentIdentityEpoch,
      callbacks::onBound,
    )
    // With PREVENT_WHEN_EMPTY, the scroll position is not restored until the adapter has items.
    adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    resultsAdapter = adapter
    binding!!.searchList.adapter = adapter

    // Visibility is measured against the whole list bounds, using each position's adapter
    // descriptor, and only counts while the fragment is resumed.
    val tracker = SearchVisibilityTracker(
      binding!!.searchList,
      { position -> adapter.descriptorAt(position) },
      ::currentSearchViewport,
      ::onSearchResultLaidOut,
      { isResumed },
    )
    viewportTracker = tracker

    binding!!.searchList.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hideKeyboard()
          }
        }
      },
    )

    val searchList = binding!!.searchList
    viewLifecycleOwner.lifecycleScope.launch {
      searchViewModel.state.collect { state ->
        lastUiState = state
        currentSearchState = state.stage
        adapter.submit(state, searchList, callbacks, tracker)
        updateHintAnimation()
      }
    }

    binding!!.clear.setOnClickListener { binding!!.searchField.text.clear() }
    binding!!.retry.setOnClickListener { searchViewModel.retry() }
    binding!!.searchField.setOnFocusChangeListener { _, _ -> updateHintAnimation() }
    binding!!.searchField.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideKeyboard()
        true
      } else {
        false
      }
    }

    // Both the applied and dismissed results drop the snapshot and mark the panel closed. Only the
    // applied result changes the filters.
    parentFragmentManager.setFragmentResultListener(
      "search_filters_result",
      viewLifecycleOwner,
    ) { _, result ->
      searchViewModel.applyFilters(result)
      filtersSnapshot = null
      setFilterActive(SearchFilterType.FILTERS, false)
    }
    parentFragmentManager.setFragmentResultListener(
      "search_filters_dismissed",
      viewLifecycleOwner,
    ) { _, _ ->
      filtersSnapshot = null
      setFilterActive(SearchFilterType.FILTERS, false)
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Copies the view model's query into the field. setSearchText returns early when the text
      // already matches.
      searchViewModel.state.collect { state -> setSearchText(state.query) }
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // The field is aligned with the view model before the watcher is attached, so the framework's
    // own text restore never reaches afterTextChanged.
    setSearchText(searchViewModel.state.value.query)
    binding!!.searchField.addTextChangedListener(this)
  }

  fun setFilterActive(type: SearchFilterType, active: Boolean) {
    searchViewModel.setPanelOpen(type, active)
  }

  fun resetHintAnimation() {
    // Can be called with no binding. Hint colours are restored only when both the field and the
    // saved colours exist.
    hintAnimationJob?.cancel()
    hintAnimationJob = null
    hintAnimator?.cancel()
    hintAnimator = null
    val searchField = binding?.searchField
    val colors = defaultHintColors
    if (searchField != null && colors != null) {
      searchField.setHintTextColor(colors)
    }
  }

  fun setSearchText(text: String) {
    if (binding!!.searchField.text.toString() == text) {
      return
    }
    // setText would call afterTextChanged synchronously, so the flag is set around it. The cursor
    // then moves to the end of the new text.
    suppressTextCallbacks = true
    binding!!.searchField.setText(text)
    binding!!.searchField.setSelection(text.length)
    suppressTextCallbacks = false
  }

  fun updateHintAnimation() {
    if (binding != null) {
      val state = lastUiState
      // The pulse runs only on the idle stage with an empty query, an unfocused field and a
      // lifecycle at least STARTED. Every other case resets it.
      if (state.stage is IdleSearchState && state.query.isEmpty()) {
        if (!binding!!.searchField.hasFocus() && lifecycle.currentState >= Lifecycle.State.STARTED) {
          // At most one job or animator runs at a time.
          if (hintAnimationJob?.isActive == true || hintAnimator?.isRunning == true) {
            return
          }
          hintAnimationJob = viewLifecycleOwner.lifecycleScope.launch {
            val searchField = binding?.searchField ?: return@launch
            val animator = ValueAnimator.ofFloat(1f, 0.4f).apply {
              repeatMode = ValueAnimator.REVERSE
              repeatCount = ValueAnimator.INFINITE
              addUpdateListener { animation ->
                val colors = defaultHintColors ?: return@addUpdateListener
                // The alpha runs between 255 × 1 = 255 and 255 × 0.4 = 102 and back, repeating
                // until cancelled.
                searchField.setHintTextColor(colors.withAlpha((255 * (animation.animatedValue as Float)).toInt()))
              }
            }
            hintAnimator = animator
            animator.start()
          }
          return
        }
      }
    }
    resetHintAnimation()
  }

  fun syncSearchEnabled() {
    val rootView = binding?.root
    // The view counts as visible only when the root exists, the fragment is not hidden and the
    // root is VISIBLE.
    searchViewModel.setVisible(rootView != null && !isHidden && rootView.visibility == View.VISIBLE)
  }

  fun showFilters(target: SearchToolbarClickTarget) {
    // The filters are snapshotted before the filters screen opens. Either fragment result clears
    // the snapshot.
    filtersSnapshot = searchViewModel.currentFilters()
    setFilterActive(SearchFilterType.FILTERS, true)
    router.openSearchFilters(parentFragmentManager, "search_filters")
  }

  fun showSort(target: SearchToolbarClickTarget) {
    val dialog = SearchDialog(requireContext(), searchViewModel)
    dialog.setOnDismissListener { activeDialog = null }
    // The dialog is kept so onDestroyView can detach its dismiss listener and close it.
    activeDialog = dialog
    dialog.show()
  }

  fun submitQueryChip(target: SearchQueryChipClickTarget) {
    // The watcher stays active here, so the chip text goes through the normal afterTextChanged
    // path.
    binding!!.searchField.setText(target.query)
  }

  fun openFeedback(target: SearchFeedbackClickTarget) {
    router.openSearchFeedback(target)
  }

  fun currentSearchViewport(): AnalyticsRect {
    val list = binding!!.searchList
    // The viewport is in the list's own coordinates, starting at the origin.
    return AnalyticsRect(0, 0, list.width, list.height)
  }

  fun onSearchResultLaidOut(timestamp: Long) {
    lastTrackedTime = timestamp
  }

  companion object {

    fun matchesUiState(state: SearchUiState, token: SubmissionTokenHolder?): Boolean {
      // An identity epoch that differs from the state's never matches, whatever the token type.
      if (token != null && token.identityEpoch != state.identityEpoch) {
        return false
      }
      return when (token) {
        is IdleClickTarget -> state.stage is IdleSearchState
        is ResultClickTarget -> {
          val searchLoadedState = state.stage as? SearchLoadedState
          searchLoadedState != null && searchLoadedState.requestId == token.requestId
        }
        is SubmissionToken -> when (val uiStageState = state.stage) {
          is SearchPendingState -> uiStageState.request.id == token.requestId
          is SearchLoadingState -> !uiStageState.showSpinner &&
            uiStageState.previous?.request?.id == token.requestId
          else -> false
        }
        // With no token, a state matches when it has nothing to show: an idle stage with empty
        // recent, suggested and featured lists, an empty loaded list, a spinner or no previous
        // results, or an error. For example, loading with showSpinner false and a previous result
        // does not match.
        null -> when (val uiStageState = state.stage) {
          is IdleSearchState -> uiStageState.recent.isEmpty() &&
            uiStageState.suggested.isEmpty() &&
            uiStageState.featured.isEmpty()
          is SearchLoadedState -> uiStageState.items.isEmpty()
          is SearchLoadingState -> uiStageState.showSpinner || uiStageState.previous == null
          is ErrorSearchState -> true
          is SearchPendingState -> false
        }
      }
    }
  }
}
