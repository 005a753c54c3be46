package notification

import bus.EventDispatcher
import message.PushMessage

/** Hands a received push with data to the app: it is posted on the app's bus for the screens that subscribe to it. */
object NotificationDispatcher {
    @JvmStatic
    fun dispatch(message: PushMessage) {
        EventDispatcher.getInstance().post(message)
    }
}
