package unnamed

/**
 * StoriesReadMigration's run of its six steps: a suspend step, a step, the read of the local read-stories
 * set, a step, a suspend step taking a value, and the removal of the local set. How the steps are chained
 * (and the four unnamed steps themselves) is not in the tree, so the run throws; nothing calls it.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun performMigration(
    first: suspend () -> Any?,
    second: Function<*>,
    readLocal: () -> Any?,
    fourth: Function<*>,
    fifth: suspend (Any?) -> Any?,
    clearLocal: () -> Any?,
): Unit = throw NotImplementedError("the stories-read migration's steps are not in the tree")
