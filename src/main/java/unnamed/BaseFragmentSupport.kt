package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/*
 * What BaseFragment calls: the main dispatcher, a scope for the work it starts on attach, its lifecycle log.
 */

/** The main-thread dispatcher under the name BaseFragment gives it. */
object MainDispatcherHolder {
    @JvmStatic
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}

/** A scope of [context] alone, bound to no lifecycle. */
fun coroutineScopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

/** A fragment's lifecycle step in the debug log, under its class name. */
fun log(tag: String, message: String) {
    Log.d(tag, message)
}

/** The work BaseFragment starts on attach; the other version of the base (BaseFragmentParent) launches it empty. */
@Suppress("UNUSED_PARAMETER")
class SharedSuspendBlock(context: Context, fragment: BaseFragment, completion: Any?, variant: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
