package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import fenbenor.me.features.localPushes.LocalPushEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The local pushes of the app: notifications about stories that the app schedules itself with the
 * alarm manager. App hands the manager to its [scheduler], starts it (the alarms of the stored
 * pushes are set again) and observes the process with a [LocalPushObserver].
 */
class LocalPushManager(val context: Context) {
    val scheduler: Lazy<LocalPushScheduler> = lazy { LocalPushScheduler(context) }
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CrashHandler.handler)

    /** Whether the app is in the foreground, as the observer last reported it. */
    @Volatile
    var inForeground: Boolean = false

    fun start() {
        scheduler.value.rescheduleAll()
    }

    /** A remote push about a story was opened: the local pushes about the same story are dropped. */
    fun onPushOpened(payload: Map<String, Any?>) {
        val textId = payload["textId"] as? String ?: return
        scheduler.value.cancelForText(textId)
    }
}

/** Tells the local push manager when the app comes to the foreground and when it leaves it. */
class LocalPushObserver(private val manager: LocalPushManager, private val variant: Int) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        manager.inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        manager.inForeground = false
    }
}

/**
 * The scheduled local pushes, by alarm request code, kept in shared preferences; each has an alarm
 * that sends LocalPushReceiver the action fenbenor.me.LOCAL_PUSH with the request code as data.
 */
class LocalPushScheduler(val context: Context) {
    var manager: LocalPushManager? = null

    /** The story whose pushes the receiver skips while the app shows it. */
    @Volatile
    var lastTextId: String? = null

    /** The remote config's local push settings (quiet hours, scenarios and their texts). */
    val holder = LocalPushSettingsHolder()

    private val prefs = context.getSharedPreferences("local_pushes", Context.MODE_PRIVATE)
    private val serializer = MapSerializer(String.serializer(), LocalPushEvent.serializer())

    @Synchronized
    internal fun scheduledEvents(): Map<String, LocalPushEvent> =
        prefs.getString("events", null)?.let { Json.decodeFromString(serializer, it) } ?: emptyMap()

    @Synchronized
    private fun store(events: Map<String, LocalPushEvent>) {
        prefs.edit().putString("events", Json.encodeToString(serializer, events)).apply()
    }

    @Synchronized
    fun cancel(requestCode: String) {
        store(scheduledEvents() - requestCode)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntentFor(requestCode))
    }

    /**
     * What the push of [event] shows: its scenario's texts in the event's language with the placeholders filled
     * (LocalPushUtils.fillTemplate). Null without settings, without a scenario or a text for the event, or when a
     * placeholder stays unfilled. It expires max_hours after the trigger (the alarm time less delay_hours).
     */
    internal fun contentFor(event: LocalPushEvent): LocalPushContent? {
        val scenario = holder.settings?.scenarios?.firstOrNull { it.key == event.scenario } ?: return null
        val text = event.lang?.let { scenario.texts[it] } ?: return null
        val title = LocalPushUtils.fillTemplate(text.title, event) ?: return null
        val body = LocalPushUtils.fillTemplate(text.body, event) ?: return null
        val expiresAtMillis = scenario.maxHours?.let { maxHours ->
            event.atMillis - hoursToMillis(scenario.delayHours ?: 0.0) + hoursToMillis(maxHours)
        }
        return LocalPushContent(title, body, event.atMillis, expiresAtMillis)
    }

    private fun hoursToMillis(hours: Double): Long = (hours * 3_600_000L).toLong()

    /**
     * Keeps [event] under [requestCode] (in place of the push there) and sets its alarm, delay_hours of its scenario
     * after the event's time (no delay without settings or a scenario).
     */
    @Synchronized
    internal fun schedule(requestCode: String, event: LocalPushEvent) {
        val delayHours = holder.settings?.scenarios?.firstOrNull { it.key == event.scenario }?.delayHours ?: 0.0
        val delayed = event.copy(atMillis = event.atMillis + hoursToMillis(delayHours))
        store(scheduledEvents() + (requestCode to delayed))
        setAlarm(requestCode, delayed)
    }

    fun cancelForText(textId: String) {
        scheduledEvents().filterValues { it.textId == textId }.keys.forEach { cancel(it) }
    }

    fun pendingIntentFor(requestCode: String): PendingIntent {
        val intent = Intent("fenbenor.me.LOCAL_PUSH", Uri.fromParts("local", requestCode, null))
            .setClassName(context, "fenbenor.me.features.localPushes.LocalPushReceiver")
        return PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** Sets the alarm of every stored push again (the system drops them on reboot and update). */
    fun rescheduleAll() {
        scheduledEvents().forEach { (requestCode, event) -> setAlarm(requestCode, event) }
    }

    private fun setAlarm(requestCode: String, event: LocalPushEvent) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .set(AlarmManager.RTC_WAKEUP, event.atMillis, pendingIntentFor(requestCode))
    }
}
