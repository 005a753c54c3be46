package unnamed

import fenbenor.me.core.AppError
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import org.kodein.di.direct
import org.kodein.di.instance
import kotlin.coroutines.Continuation

/*
 * SearchSuspendLambda's names (merged suspend lambdas of another version: an author search, a
 * cover's offline fallback and flow-combine transforms) for what the built classes hold.
 */

/** The flow collector that a transform's result goes to. */
typealias FlowEmitter = FlowCollector<Any?>

/** Emits [value] under the state machine's own [continuation]: Unit, or COROUTINE_SUSPENDED. */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<*>): Any? = SuspendCalls.emit(this, value, continuation)

val ErrorReporter.instance: Failures.Companion get() = Failures.instance

/** The catalog's cloud functions client. */
val CatalogRepository.apiClient: ParseCloudApi get() = ParseCloudApi

/** Calls the cloud function [name] under the state machine's own [continuation]. */
fun ParseCloudApi.request(name: String, params: Map<String, Any?>, continuation: Continuation<*>): Any? =
    SuspendCalls.runCloudFunction(name, params, continuation)

fun AccountSession.isAdultContentAllowed(): Boolean = isAdultAllowed()

object MapFactory {
    fun mutableMapOf(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> = kotlin.collections.mutableMapOf(*pairs)
}

val DispatcherProvider.io: CoroutineDispatcher get() = background

// The cover view model's downloaded stories and A/B test manager are the container's singletons.
fun CoverViewModel.downloadedStoryStorage(): DownloadedStoryStorage = App.di.direct.instance()

val CoverViewModel.coverAbTest: Lazy<CoverAbTestManager> get() = lazy { App.di.direct.instance<CoverAbTestManager>() }

val CoverViewModel.tag: String get() = "CoverViewModel"

/**
 * The cover view model keeps no loading state of its own (the story's resource stands for it), so
 * a state set here changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun CoverViewModel.setLoadingState(state: UiState) = Unit

/** A story's load failed with [error]. */
class StoryLoadError(val error: AppError) : ErrorEvent

fun ErrorEvent(error: AppError): ErrorEvent = StoryLoadError(error)
