package unnamed

import android.app.NotificationManager
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** kotlinx.coroutines' dispatchers under the names the files give them. */
object AppDispatchers {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val background: CoroutineDispatcher = Dispatchers.Default
}

object CoroutineHelpers {
    /** Runs [block] in [context] and gives its result. */
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}

/** The system notification service of a context. */
class NotificationHelper(context: Context) {
    val manager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val notificationManager: NotificationManager
        get() = manager

    companion object {
        /** Reports the app event [name] (such as "timerFinished") to analytics. */
        @JvmStatic
        fun sendEvent(@Suppress("UNUSED_PARAMETER") context: Context, name: String) =
            AnalyticsTracker.launchEvent(object : AnalyticsEvent3(false, null, null, null, 127) {
                override fun eventName(): String = name
            })
    }
}

typealias NotificationSettings = NotificationHelper
