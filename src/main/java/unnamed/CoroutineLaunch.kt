package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx's launch, with the block given as the compiled suspend lambda (scope, continuation). */
object CoroutineLaunch {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: Function2<*, *, *>,
    ): Job = scope.launch(context, start, block as suspend CoroutineScope.() -> Unit)

    /** launch with its default arguments as the compiled call passes them (mask bit 0: the default context). */
    @JvmStatic
    fun launchWithDefaults(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineBuilders.launch(scope, context, start, block, mask)
}
