/*
 * Function reference that reloads the StoryPagingSource receiver when invoked; kind selects
 * between two branches, and both make the same call.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

class ReceiverActionReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> StoryPagingSource.reload(receiver as StoryPagingSource)
            else -> StoryPagingSource.reload(receiver as StoryPagingSource)
        }
    }
}
