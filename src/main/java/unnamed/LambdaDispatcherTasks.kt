package unnamed

import kotlinx.coroutines.CoroutineScope

/** Another version's scope whose job LambdaDispatcher's case 8 launches in it; nothing implements it. */
interface LambdaDispatcherScopedTask : CoroutineScope

/**
 * The job of LambdaDispatcher's case 8 (kind 23 of a merged suspend block of another version); its
 * body is lost.
 */
@Suppress("UNUSED_PARAMETER")
class SuspendDispatcher(private val task: Any?, completion: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: the scoped task's job (SuspendDispatcher kind $kind)")
}
