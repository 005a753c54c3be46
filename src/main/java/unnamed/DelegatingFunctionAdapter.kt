/*
 * Lets one class serve several callbacks. emit switches on kind to cast target and value and call
 * the matching handler, and functionDelegate builds the matching function reference for equality.
 * Kind 1 reconciles a PlaybackStateCompat update with the controller's current item by saving
 * positions, marking completion and advancing playback. Kind 4 clears and rebuilds the search view
 * model when the identity changes. Any kind outside 0 to 4 stores the value into an
 * AtomicReference target.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import fenbenor.me.repository.search.DefaultSearchRepository

// Collector that forwards emitted values to the function reference selected by [kind].
class DelegatingFunctionAdapter(
    val target: Any,
    val kind: Int,
) : e15, FunctionAdapter {

    /**
     * target and value are cast according to kind, so a mismatched pair throws ClassCastException.
     * Every branch except 3 returns Unit.
     */
    override fun emit(value: Any?, continuation: pz2): Any? {
        when (kind) {
            0 -> (target as l80).k(value as g80)
            // Nothing happens unless the controller has a current item and MediaKeys yields a key
            // for this state. Both extras flags count as false when extras is null.
            1 -> {
                val playbackState = value as PlaybackStateCompat
                val controller = target as PlaybackController
                val nowPlaying = controller.nowPlaying
                val tracker = controller.tracker
                val item = controller.currentItem
                if (item != null) {
                    val itemKey = item.key
                    val key = MediaKeys.fromPlaybackState(playbackState)
                    if (key != null) {
                        val extras = playbackState.extras
                        val explicitPause = extras != null && extras.getBoolean("fenbenor.me.combo.EXPLICIT_PAUSE")
                        val explicitStop = extras != null && extras.getBoolean("fenbenor.me.combo.EXPLICIT_STOP")
                        // A state for another key matters only when it is an explicit pause or
                        // stop with the same itemId. In that case tracking for the current key is
                        // reset and playback ends; any other state for another key is ignored.
                        if (key != itemKey) {
                            if ((explicitPause || explicitStop) && item.itemId == key.itemId) {
                                if (explicitStop) {
                                    controller.stoppedExplicitly = true
                                }
                                tracker.reset(itemKey)
                                controller.stopPlayback()
                                nowPlaying.value = null
                            }
                        } else {
                            // Pause and stop can both be set. The pause is then recorded and
                            // refreshed, and the stop branch still runs.
                            if (explicitPause) {
                                tracker.markPaused(key)
                                controller.refresh()
                            }
                            if (explicitStop) {
                                // An explicit stop saves the position with false and ends
                                // playback, skipping the state-based branches below.
                                PlaybackController.savePosition(item, playbackState.position, false)
                                controller.stoppedExplicitly = true
                                controller.stopPlayback()
                                nowPlaying.value = null
                            } else {
                                // Other states, such as buffering, fall through with no effect.
                                when (playbackState.state) {
                                    PlaybackStateCompat.STATE_STOPPED -> {
                                        val stateCode = playbackState.state
                                        val position = playbackState.position
                                        // A stop counts as completion only with a positive
                                        // position, the tracker on this key, and neither completed
                                        // nor interrupted set. completed is set first, so a
                                        // repeated STOPPED for the same key skips this block.
                                        if (stateCode == PlaybackStateCompat.STATE_STOPPED && position > 0L &&
                                            key == tracker.currentKey && !tracker.completed && !tracker.interrupted
                                        ) {
                                            tracker.completed = true
                                            PlaybackController.savePosition(item, playbackState.position, false)
                                            // Playback advances only if the controller still holds
                                            // an item with the same key after the save.
                                            if (controller.currentItem?.key == itemKey) {
                                                val next = controller.nextItemAfter(item)
                                                // With no following item, finishedItem is set when
                                                // auto-advance is off or the queue has no next item.
                                                // With auto-advance on and a queued next item,
                                                // finishedItem is left unchanged.
                                                if (next == null) {
                                                    if (!controller.autoAdvance || controller.queue?.nextItem?.value == null) {
                                                        controller.finishedItem = item
                                                    }
                                                } else {
                                                    controller.playNext(next, item)
                                                }
                                            }
                                        }
                                    }

                                    PlaybackStateCompat.STATE_PAUSED -> {
                                        // Paused and playing states save positive positions with
                                        // true, unlike the false used on stop; non-positive
                                        // positions are not saved.
                                        if (playbackState.position > 0L) {
                                            PlaybackController.savePosition(item, playbackState.position, true)
                                        }
                                    }

                                    PlaybackStateCompat.STATE_PLAYING -> {
                                        // Playing again clears interrupted for the tracked key
                                        // while it is not completed, so a later stop can count as
                                        // completion.
                                        if (tracker.currentKey == key && !tracker.completed) {
                                            tracker.interrupted = false
                                        }
                                        if (playbackState.position > 0L) {
                                            PlaybackController.savePosition(item, playbackState.position, true)
                                        }
                                    }

                                    PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_ERROR -> {
                                        // That one error code is handled like an explicit pause.
                                        // Otherwise, when tracker.reset returns true for this key,
                                        // the current item, finished item and nowPlaying are
                                        // cleared; a false result leaves them in place.
                                        if (playbackState.state == PlaybackStateCompat.STATE_ERROR &&
                                            playbackState.errorCode == 1231493
                                        ) {
                                            tracker.markPaused(key)
                                            controller.refresh()
                                        } else if (tracker.reset(key)) {
                                            controller.currentItem = null
                                            controller.finishedItem = null
                                            nowPlaying.value = null
                                            controller.refresh()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> (target as OnboardingCoordinator).render(value as OnboardingNavigationState)
            // A COROUTINE_SUSPENDED result is passed back so the caller suspends; any other result
            // is replaced by Unit.
            3 -> {
                val result = (target as ync).c.u(continuation, value)
                return if (result !== y13.COROUTINE_SUSPENDED) Unit else result
            }
            4 -> {
                // The reset runs unless identityReceived is set and the identity equals the stored
                // one. A repeated identity is ignored, but a null identity is still processed when
                // none has been received.
                val identity = value as SearchIdentity?
                val viewModel = target as SearchViewModel
                val repository = viewModel.repository
                if (!(viewModel.identityReceived && viewModel.identity == identity)) {
                    // The old session is closed as ABANDON and pending requests are cancelled
                    // before any state is cleared.
                    viewModel.finishSession(SessionEndReason.ABANDON, null)
                    viewModel.cancelRequests()
                    val cursor = viewModel.cursor
                    cursor.current = null
                    cursor.next = null
                    viewModel.identityReceived = true
                    viewModel.identity = identity
                    // generation is incremented before uiState is built, so the published
                    // SearchUiState carries the new value.
                    viewModel.generation += 1L
                    viewModel.requestCount += 1L
                    viewModel.clearResults()
                    viewModel.searchJob?.a(null)
                    viewModel.searchJob = null
                    viewModel.suggestionsJob?.a(null)
                    viewModel.resetFilters()
                    viewModel.lastQuery = null
                    viewModel.lastFilter = null
                    viewModel.lastError = null
                    viewModel.results.clear()
                    viewModel.seenIds.clear()
                    viewModel.pages.clear()
                    viewModel.anchor = null
                    val filter = SearchFilter.DEFAULT
                    viewModel.filter = filter
                    viewModel.endReached = false
                    // A null identity sends a null id to the repository and passes expanded as
                    // false.
                    val identityId = identity?.id
                    // This cast throws ClassCastException if the repository is a different
                    // implementation.
                    val searchRepository = repository as DefaultSearchRepository
                    searchRepository.setIdentity(identityId)
                    val sections = viewModel.sectionsProvider.sectionsFor(
                        identity,
                        if (identity != null) viewModel.stateFor(identity).expanded else false
                    ).sections
                    viewModel.uiState.value = SearchUiState(
                        viewModel.generation,
                        SearchContent(searchRepository.store.items.value, sections, filter),
                        30
                    )
                    // The search starts immediately only when the view model is visible.
                    if (viewModel.isVisible) {
                        viewModel.search()
                    }
                }
            }
            else -> (target as AtomicReference<Any?>).set(value)
        }
        return Unit
    }

    /**
     * A new reference is built on each read. Kotlin's reference classes compare receiver, owner,
     * name and signature, so two adapters with the same branch and target are equal.
     */
    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> AdaptedFunctionReference(2, target as l80, l80::class.java, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4)
            1 -> AdaptedFunctionReference(2, target as PlaybackController, PlaybackController::class.java, "onPlaybackState", "onPlaybackState(Landroid/support/v4/media/session/PlaybackStateCompat;)V", 4)
            2 -> AdaptedFunctionReference(2, target as OnboardingCoordinator, OnboardingCoordinator::class.java, "render", "render(Lzahleb/me/presentation/onboarding/OnboardingNavigationState;)V", 4)
            3 -> FunctionReferenceImpl(2, target as ync, ync::class.java, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            4 -> FunctionReferenceImpl(2, target as SearchViewModel, SearchViewModel::class.java, "onIdentityChanged", "onIdentityChanged(Lzahleb/me/repository/search/SearchIdentity;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            else -> AdaptedFunctionReference(2, target as AtomicReference<*>, AtomicReference::class.java, "set", "set(Ljava/lang/Object;)V", 4)
        }

    /**
     * Any e15 that is also a FunctionAdapter can match, not only this class, and only the
     * delegates are compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is e15 && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
