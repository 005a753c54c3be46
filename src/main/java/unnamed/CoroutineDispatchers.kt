package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * kotlinx's default scheduler under its shrunk name: the default dispatcher (what
 * newCoroutineContext adds when a context has none, and where the payment SDK's login request runs).
 */
object CoroutineDispatchers {
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.Default

    val defaultDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default
}
