/*
 * Handles incoming OneSignal notifications, returning early if the context or the event is null. A
 * "bonuses" key in the notification's additional data posts a BonusesUpdatedEvent on the shared
 * EventDispatcher. A true "contentAvailable" flag refreshes the Catalog, which the nested
 * KodeinHolder resolves. The event is then completed with the unchanged notification. A
 * PushMessage is passed to NotificationDispatcher only when a payload exists.
 */
package fenbenor.me.Events

import android.content.Context
import androidx.annotation.Keep
import bus.EventDispatcher
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import events.BonusesUpdatedEvent
import logging.Logger
import message.PushMessage
import notification.NotificationDispatcher
import org.kodein.di.AnyKodeinContext
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import fenbenor.me.repository.Catalog

@Keep
class OneSignalNotificationReceived : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        context?: return
        notificationReceivedEvent?: return
        Logger.log("OneSignal", "onNotificationProcessing result: $notificationReceivedEvent")

        val notification = notificationReceivedEvent.notification
        val payload = notification.additionalData

        if (payload != null) {
            if (payload.has("bonuses")) {
                EventDispatcher.getInstance().post(BonusesUpdatedEvent())
            }
            // The key is checked first because JSONObject.getBoolean throws when the key is
            // absent.
            if (payload.has("contentAvailable") && payload.getBoolean("contentAvailable")) {
                // Each refresh builds a new holder, which resolves the catalog lazily from the
                // context's closest container.
                KodeinHolder(context).catalog.refresh()
            }
        }
        notificationReceivedEvent.complete(notification)

        val title = notification.title
        val content = notification.body

        if (payload != null) {
            NotificationDispatcher.dispatch(PushMessage(title, content, payload))
        }
    }

    // Resolves the catalog from the DI container closest to the given context.
    class KodeinHolder(context: Context) : KodeinAware {
        override val kodeinContext: KodeinContext<*> get() = AnyKodeinContext
        override val kodeinTrigger = null
        override val kodein by closestKodein(context)

        val catalog: Catalog by instance()
    }
}
