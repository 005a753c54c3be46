// The notice pieces the sign-in screens in the compiler's form build with the composer in hand: the effect that
// shows a screen's notices in its host, the one that turns a failure into the default error notice, and the
// scaffold's snackbar slot. The last value of each is the screen that made it; all screens share the behaviour.
package ru.evtatia.sdk.auth.acceptTerms.presentation

import android.content.Context
import androidx.compose.runtime.Composer
import kotlin.coroutines.Continuation
import ru.evtatia.sdk.auth.R
import unnamed.BannerMessage
import unnamed.BannerType
import unnamed.EventChannel
import unnamed.NotificationHost
import unnamed.NotificationQueue
import unnamed.ScreenComposeCalls

/** Shows each notice the screen collects in its host. */
class NotificationEffect(private val host: NotificationHost, completion: Continuation<*>?, screen: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(notice: Any?) = host.show(notice)
}

/** Sends the default error notice to the screen's channel for each failure. */
class FailureEffect(
    private val alerts: EventChannel, private val context: Context, completion: Continuation<*>?, screen: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(failure: Any?) {
        alerts.send(BannerMessage(BannerType.ALERT, context.getString(R.string.auth_default_error)))
    }
}

/** The scaffold's snackbar slot: the screen's notice queue in a snackbar host. */
class NotificationHostContent(private val queue: NotificationQueue, host: NotificationHost, screen: Int) :
    (Any?, Composer, Int) -> Unit {
    override fun invoke(state: Any?, composer: Composer, changed: Int) = ScreenComposeCalls.snackbarHost(queue, composer)
}
