package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under its shrunk name; c is its third field, IO. */
object fn3 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
