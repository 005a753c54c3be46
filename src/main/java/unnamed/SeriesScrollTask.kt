package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The list's set-up coroutine (SuspendBlock2's case 1): waits for the model, then shows its episodes. */
class SeriesScrollTask(
    @JvmField val fragment: VideoSeriesFragment,
    @JvmField val recycler: RecyclerView,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            SuspendBlock2(fragment, recycler, null, kind).invoke(scope, continuation)
        }
    }
}
