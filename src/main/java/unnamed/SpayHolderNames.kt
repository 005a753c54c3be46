package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.CoroutineContext

// Names the SPay screens give to things that the tree or the libraries have.

/** The coroutine context a launch is given (Coroutines.launch's second argument). */
typealias CoroutineContextHolder = CoroutineContext

/** The view binding a SPay screen's createBinding returns (OtpErrorFragment's gives it as ViewBinding). */
typealias ViewBindingHolder = ViewBinding

/** The view binding as the offline and agreement screens' createBinding returns it. */
typealias ScreenBinding = androidx.viewbinding.ViewBinding

/** The child view look-up as the profile screen's binding calls it. */
typealias ChildViews = BindingViews

/** A view model's flow as the profile screen collects it (FlowWrapper(flow, 1)): each value handed on unchanged. */
class FlowWrapper<T>(private val source: kotlinx.coroutines.flow.Flow<T>, private val kind: Int) : kotlinx.coroutines.flow.Flow<T> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<T>) = source.collect(collector)
}

/** The same, as the fraud-deny and retry-without-bnpl screens' createBinding returns it. */
typealias Binding = androidx.viewbinding.ViewBinding

/** A screen's view-model flow as its collectors take it (MappedState(flow, 1)): the same class as FlowAdapter. */
typealias MappedState = FlowAdapter

/** The same flow as the agreement screen's collectors take it (ScopedFlow(flow, 1)). */
typealias ScopedFlow = FlowAdapter

/**
 * A link that a SPay web page follows, handed to the screen's URL handler (kind 15: the bnpl
 * agreement's view model, which the screen keeps as its urlProcessInterface).
 */
class UrlCallback(private val fragment: app.spay.AgreementFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.urlProcessInterface?.processUrl(url)
    }
}

/** kotlinx-coroutines' read-only view of a mutable state flow, under the name the SPay view models call. */
object StateAdapters {
    @JvmStatic
    fun <T> asReadOnly(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}
