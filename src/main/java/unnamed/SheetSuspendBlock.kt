package unnamed

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** A bottom sheet's job: [kind] 6 expands the sheet (SwitchDispatchFunction's case 19); other kinds' bodies are not in the tree. */
class SheetSuspendBlock(
    @JvmField val sheet: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        when (kind) {
            6 -> (sheet as SheetState).expand()
            else -> throw NotImplementedError("lost: the sheet's job $kind is not in the tree")
        }
    }
}
