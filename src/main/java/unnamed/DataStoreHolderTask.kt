package unnamed

/**
 * DataStoreHolder's two suspend blocks that SearchActionFunction's kinds 8 (kind 1, its result
 * passed on) and 9 (kind 0) run on the background dispatcher, under the shrunk name that DataStore's
 * own StoreTask also has. Their bodies are not in the tree: running one throws.
 */
class DataStoreHolderTask(
    @JvmField val holder: DataStoreHolder,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: DataStoreHolder's suspend block $kind")
}
