package unnamed

import kotlinx.coroutines.CoroutineScope

/** Puts the list's titles and cover hashes of the model together (off the main thread). */
class ControllerLoadTask(@JvmField val model: SeriesPlayerModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    Function2<Any?, Any?, Any?> {
    private val block: suspend (CoroutineScope) -> Unit = { model.load() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}
