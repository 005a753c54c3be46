package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The main-thread dispatcher (main, current); made with the constructor, a holder of one result
 * value, as other callers use the name.
 */
class MainDispatchers<T>(@JvmField val value: T) {
    companion object {
        @JvmStatic val main: MainCoroutineDispatcher get() = Dispatchers.Main
        @JvmStatic val current: MainCoroutineDispatcher get() = Dispatchers.Main
    }
}

/** The main-thread dispatcher, under another name. */
object MainDispatcher {
    @JvmStatic val instance: MainCoroutineDispatcher get() = Dispatchers.Main
}

/** kotlinx.coroutines' default (background) dispatcher, under the name callers give it. */
object BackgroundDispatcher {
    @JvmField val instance: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.Default
    @JvmField val dispatcher: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.Default
}
