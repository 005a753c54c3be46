package unnamed

import kotlin.coroutines.Continuation

/** StoriesReadMigration's fifth step (a suspend lambda taking a value, id 11); its body is not in the tree. */
class TriggerStateChange(val arity: Int, val id: Int, val completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = throw NotImplementedError("stories-read migration step $id is not in the tree")
}
