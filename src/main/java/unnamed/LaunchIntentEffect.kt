package unnamed

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.coroutines.Continuation

/** The payment sheet's launch effect (MediaUtils.EpisodeCountRow): starts the pending payment intent with its launcher. */
class LaunchIntentEffect(
    private val launcher: ManagedActivityResultLauncher<Any?, Any?>,
    private val intent: Intent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        launcher.launch(intent)
        return Unit
    }
}
