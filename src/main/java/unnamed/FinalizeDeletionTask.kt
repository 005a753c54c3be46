package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

/**
 * Another version's finalization of a deletion [transition] (ActionClickListener case 0, retried from a
 * dialog nothing shows); its body is not in the tree.
 */
class FinalizeDeletionTask(
    @JvmField val transition: AccountTransition,
    @JvmField val context: Context,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: the deletion finalization of another version")
}
