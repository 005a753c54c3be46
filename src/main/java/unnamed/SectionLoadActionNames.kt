package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* The i-reading tab's section loads of another version (SectionLoadAction2) under the built fragment's names. */

/** The downloaded-stories navigation command, as the delegate the fragment is given it by. */
val IReadingFragment.downloadedNavigationDelegate: Lazy<DownloadedNavigationCommand> get() = lazyOf(downloadedNavigation)

/** The user whose downloaded stories are asked for; null while none is. */
val DownloadedNavigationCommand.uiState: Flow<String?> get() = pendingUserId

/** The downloaded-story storage, as the delegate the fragment is given it by. */
val IReadingFragment.downloadedStoryStorageDelegate: Lazy<DownloadedStoryStorage> get() = lazyOf(downloadedStoryStorage)

/** The storage's download engine, which holds the stories' download states. */
val DownloadedStoryStorage.store: StoryDownloadEngine2 get() = cache

/** Each change of the stories' download states. */
val StoryDownloadEngine2.updates: Flow<Map<String, StoryDownloadState>> get() = downloads

/** The tab's catalog model: its view model, which loads the sections. */
fun IReadingFragment.currentCatalogModel(): IReadingViewModel? = viewModel

/** [IReadingViewModel.refresh] from a compiled caller: Unit, or the suspension marker with [continuation] resumed later. */
@Suppress("UNCHECKED_CAST")
fun IReadingViewModel.refresh(continuation: Continuation<*>): Any? =
    (suspend { refresh(); Unit }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/**
 * Runs the compiled suspend lambda [block] (scope, continuation) each time [owner] reaches [state],
 * cancelling it below that state, until the owner is destroyed.
 */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun CoroutineExceptions.repeatOnState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<*>,
): Any? = (suspend {
    owner.repeatOnLifecycle(state) {
        suspendCoroutineUninterceptedOrReturn<Any?> { blockContinuation -> block.invoke(this, blockContinuation) }
    }
}).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Collects [flow], handing each value to the compiled suspend [action] (value, continuation). */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
fun AppLog.collectWith(flow: Flow<*>, action: Function2<Any?, Any?, Any?>, continuation: Continuation<*>): Any? =
    (suspend {
        (flow as Flow<Any?>).collect { value ->
            suspendCoroutineUninterceptedOrReturn<Any?> { actionContinuation -> action.invoke(value, actionContinuation) }
        }
    }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** Shows the downloaded stories once a user's are asked for (a non-null id), as the built tab does. */
class DownloadedNavigationCollector(private val fragment: IReadingFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) fragment.consumeDownloadedNavigation()
    }
}

/**
 * The action on each change of the stored downloads: the tab sets its sections again, so the
 * downloaded section follows what decides it, as the built tab does on a premium change.
 */
class DownloadedStoriesUpdateAction(
    private val fragment: IReadingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val all = fragment.viewModel.sections.value
        if (!all.isNullOrEmpty()) fragment.setSections(all, false)
        return Unit
    }
}
