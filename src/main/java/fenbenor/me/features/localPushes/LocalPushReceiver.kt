/*
 * Handles the alarm broadcast for a scheduled local push, and also device boot or app replacement.
 * For a push broadcast, the request code in the intent data selects a stored event from the
 * scheduler. The code then resolves the event's content, may move delivery past quiet hours, and
 * drops the push if that time is after it expires. If delivery moved later, it re-arms the alarm.
 * Otherwise it cancels the schedule and posts a notification unless a skip rule applies. Boot and
 * package-replaced broadcasts ask the scheduler to reschedule everything.
 */
package fenbenor.me.features.localPushes

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.time.ZoneId
import unnamed.AndroidHelpers
import unnamed.DIAware
import androidx.lifecycle.Lifecycle
import unnamed.LocalPushScenario
import unnamed.LocalPushScheduler
import unnamed.LocalPushUtils
import unnamed.Logger
import unnamed.NotificationHelper
import unnamed.ProcessLifecycleHolder
import unnamed.directDI

class LocalPushReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val appCtx = context.applicationContext
        // Casts the application context to DIAware, so an application that doesn't implement it
        // makes this cast throw.
        val registry = (appCtx as DIAware).di.directDI()
        val scheduler = registry.resolve<LocalPushScheduler>()

        when (intent.action) {
            "fenbenor.me.LOCAL_PUSH" -> {
                // The request code is the scheme-specific part of the intent's data URI. A
                // broadcast with no data, or a code with no stored event, is ignored.
                val requestCode = intent.data?.schemeSpecificPart ?: return
                val events = scheduler.scheduledEvents()
                val event = events[requestCode] ?: return

                val content = scheduler.contentFor(event)
                // An event whose content can't be resolved has its schedule cancelled and shows
                // nothing.
                if (content == null) {
                    scheduler.cancel(requestCode)
                    return
                }

                val nowMs = System.currentTimeMillis()
                val settings = scheduler.holder.settings
                var deliverAtMs = nowMs
                // Quiet hours apply only when settings exist, the scenario key parses, its entry
                // is enabled, and quiet hours are configured. In any other case the push is
                // delivered now.
                if (settings != null) {
                    val scenario = LocalPushScenario.fromKey(event.scenario)
                    val scenarioEntry = scenario?.let { settings.findScenario(it) }
                    val quietHours = settings.quietHours
                    if (quietHours != null && (scenarioEntry?.enabled == true)) {
                        deliverAtMs =
                            LocalPushUtils.adjustForQuietHours(
                                nowMs,
                                quietHours,
                                ZoneId.systemDefault(),
                            )
                    }
                }

                val expiresAtMillis = content.expiresAtMillis
                // Expiry is checked against the possibly deferred time, so a push pushed past its
                // expiry by quiet hours is dropped.
                if (expiresAtMillis != null && deliverAtMs > expiresAtMillis) {
                    scheduler.cancel(requestCode)
                    return
                }

                if (deliverAtMs > nowMs) {
                    val alarmManager = scheduler.context.getSystemService(AlarmManager::class.java)
                    // Re-arms the same pending intent with a 300000 ms (5-minute) window. The
                    // later broadcast returns here and repeats every check.
                    alarmManager?.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        deliverAtMs,
                        300000L,
                        scheduler.pendingIntentFor(requestCode),
                    )
                    return
                }

                // Cancelled before the permission and skip checks, so those early returns still
                // leave the schedule cancelled.
                scheduler.cancel(requestCode)

                val notificationHelper = NotificationHelper(scheduler.context)
                if (!notificationHelper.manager.areNotificationsEnabled()) return

                // Counts the app as foreground when the process lifecycle is at least STARTED.
                val isForeground = ProcessLifecycleHolder.instance.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                // Skip while the app is in the foreground, or when a related notification is already shown
                val shouldSkip = if (requestCode == "local-return") {
                    if (isForeground) {
                        true
                    } else {
                        val nm = scheduler.context.getSystemService(NotificationManager::class.java)
                        val activeTags =
                            runCatching { nm!!.activeNotifications.mapNotNull { it.tag } }
                                .getOrDefault(emptyList())
                        // A "listened_story" return push yields to any "new_story:" notification.
                        // Other scenarios yield only to "new_episode:" plus this event's textId.
                        if (event.scenario == "listened_story") {
                            activeTags.any { it.startsWith("new_story:") }
                        } else {
                            activeTags.contains("new_episode:${event.textId}")
                        }
                    }
                } else {
                    // Other request codes are skipped only in the foreground, and only when the
                    // scheduler's lastTextId equals this event's textId.
                    isForeground && scheduler.lastTextId == event.textId
                }
                Logger.log("LocalPushes", "fire $requestCode ${event.scenario}, skip: $shouldSkip")
                if (shouldSkip) return

                // Every value is a string, so episodeNumber is converted. Episode keys are left
                // out when null.
                val dataMap =
                    buildMap {
                        put("type", "push-local")
                        put("scenario", event.scenario)
                        put("local", "1")
                        put("textId", event.textId)
                        put("story_id", event.storyId)
                        event.episodeId?.let { put("episode_id", it) }
                        event.episodeNumber?.let { put("episode_number", it.toString()) }
                    }
                AndroidHelpers.showNotificationWithExtras(
                    scheduler.context,
                    requestCode,
                    0,
                    content.title,
                    content.body,
                    dataMap,
                    null,
                )
            }

            // After a reboot or app update, pushes are rebuilt through the scheduler.
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            -> {
                scheduler.rescheduleAll()
            }
        }
    }

    companion object
}
