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

/** A screen's view-model flow as its collectors take it (MappedState(flow, 1)): the same class as FlowAdapter. */
typealias MappedState = FlowAdapter

/** kotlinx-coroutines' read-only view of a mutable state flow, under the name the SPay view models call. */
object StateAdapters {
    @JvmStatic
    fun <T> asReadOnly(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
}
