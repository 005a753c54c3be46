package unnamed

import kotlin.coroutines.Continuation

/** StoriesReadMigration's first step (a suspend lambda, id 3); its body is not in the tree. */
class EpisodeRetentionManager(val arity: Int, val id: Int, val completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = throw NotImplementedError("stories-read migration step $id is not in the tree")
}
