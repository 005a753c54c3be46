/*
 * Handles three broadcast actions in one receiver: an hourly alarm that shows the next stored
 * story message as a notification, boot completion that reschedules that alarm, and a trial
 * discount prompt. A message list in the extras first replaces the list saved in SharedDataStore
 * preferences. The hourly branch then walks that list with a persisted index and cancels its own
 * alarm once the list runs out. A second persisted counter cycles from 1 to 4, and ids 1 to 4 are
 * cleared when it wraps. After any action, extras carrying a "notification type" key are reported
 * as an analytics event.
 */
package fenbenor.me.Events

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DIAware
import org.kodein.di.instance
import unnamed.AbTestAnalytics
import unnamed.AndroidHelpers
import unnamed.AnalyticsEvent3
import unnamed.DateFormats
import unnamed.LazyProvider
import unnamed.Logger3
import unnamed.NotificationAnalyticsEvent
import unnamed.SharedDataStore
import unnamed.TrialDiscountFragment
import fenbenor.me.R

/**
 * Shows the hourly story notifications, reschedules them after boot
 * and shows the trial discount notification.
 */
class AlarmReceived : BroadcastReceiver(), DIAware {

    private val logTag = "AlarmReceived"
    /**
     * Assigned at the start of every onReceive.
     */
    lateinit var context: Context

    /**
     * Built from the context field, so di and sharedData must not be touched before onReceive has
     * assigned that field.
     */
    override val di by LazyProvider { context }

    private val sharedData: SharedDataStore by instance()

    override fun onReceive(context: Context, intent: Intent?) {
        Logger3.log(logTag, intent)
        this.context = context

        val extras = intent?.extras

        //update saved notifications from Intent.extra
        val stringExtranotificationMessages = intent?.getStringExtra("extraNotificationMessages")
        // A present but malformed extra makes the JSONArray constructor throw JSONException, which
        // ends onReceive early.
        val notificationMessages =
            if (stringExtranotificationMessages != null) JSONArray(stringExtranotificationMessages)
            else null
        if (notificationMessages != null) {
            // Saved for every action, not only hourlyNotification; apply() updates the in-memory
            // preferences at once, so the read further down already sees this list.
            var editor = sharedData.prefs.edit()
            editor.putString("storyNotifications", notificationMessages.toString())
            editor.apply()
        }

        when {
            intent?.action == "hourlyNotification" -> {
                // A fresh list restarts the alarm schedule and resets the read index, so the new
                // list is shown from its first entry.
                if (notificationMessages != null) {
                    AndroidHelpers.scheduleHourlyNotification(
                        context = context, bundle = null
                    )
                    val editor = sharedData.prefs.edit()
                    editor.putInt("lastShowedMessageNum", 0)
                    editor.apply()

                }

                //notifications are shown only from 9:00 until 23:00
                val minStartHour = 9
                val maxEndHour = 23
                val timestamp = Timestamp(System.currentTimeMillis())
                val calendar: Calendar = GregorianCalendar()
                calendar.time = Date(timestamp.time)
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                // Uses the device's default time zone, and the end hour is exclusive: 22:59 shows
                // a message, while 23:00 and 8:59 do not. Outside the window nothing is shown and
                // the index stays unchanged.
                val currentTimeInNotificationPeriod =
                    currentHour >= minStartHour
                        && currentHour < maxEndHour

                if (currentTimeInNotificationPeriod) {
                    //get storyNotifications
                    var JSONStoriesNotifications: JSONObject? = null
                    val JSONStoryNotifications: String? =
                        sharedData.prefs.getString("storyNotifications", null)
                    val tempJSONStrory: JSONArray? =
                        if (JSONStoryNotifications != null) JSONArray(JSONStoryNotifications)
                        else null
                    if (tempJSONStrory != null) {
                        val listStory: List<Any?> = DateFormats.jsonArrayToList(tempJSONStrory)
                        val JSONList: List<JSONObject> =
                            listStory.filterIsInstance<JSONObject>()

                        val messageNum: Int = sharedData.prefs.getInt("lastShowedMessageNum", 0)
                        // Same as messageNum < size. With three entries, alarms show indices 0, 1
                        // and 2. The fourth alarm finds index 3, so the result stays null and the
                        // alarm is cancelled. An empty list is cancelled on the first try.
                        if (messageNum <= JSONList.size - 1) {
                            var editor = sharedData.prefs.edit()
                            // The index advances before the message is built, so an entry whose
                            // JSON lacks a required field is still skipped next time.
                            editor.putInt("lastShowedMessageNum", messageNum + 1)
                            editor.apply()
                            JSONStoriesNotifications =
                                if (JSONList.isNotEmpty()) JSONList[messageNum]
                                else null
                        }
                    }

                    // Null means either no list is stored or every entry has already been shown.
                    if (JSONStoriesNotifications == null) {
                        Logger3.log(logTag, "hourlyNotification: all notifications are shown, disabling alarm")
                        // AlarmManager.cancel only matches a PendingIntent with the same
                        // component, action and request code, so these must agree with the ones
                        // used when the hourly alarm was scheduled.
                        val myIntent = Intent(context, AlarmReceived::class.java)
                        myIntent.action = "hourlyNotification"
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            myIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        )
                        val alarmManager =
                            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        alarmManager.cancel(pendingIntent)
                    } else {
                        //cancel the previous message
                        AndroidHelpers.cancelNotifications(
                            context = context, ids = IntRange(0, 0)
                        )

                        //get LastShowedNotificationID
                        var LastShowedNotificationID = sharedData.prefs.getInt(
                            "lastShowedNotificationID",
                            0
                        ) + 1
                        // A stored 0 (the default) gives 1. A stored 4 gives 5, which clears ids 1
                        // to 4 and wraps back to 1.
                        if (LastShowedNotificationID > 4) {
                            AndroidHelpers.cancelNotifications(
                                context = context,
                                ids = IntRange(1, 4)
                            )
                            LastShowedNotificationID = 1
                        }

                        //put LastShowedNotificationID
                        val editor = sharedData.prefs.edit()
                        editor.putInt("lastShowedNotificationID", LastShowedNotificationID)
                        editor.apply()

                        //show message
                        val customExtras = linkedMapOf<String, Any>(
                            "name" to "periodic",
                            "line" to "" + LastShowedNotificationID,
                            "title" to JSONStoriesNotifications
                                .get("storyTitle")
                                .toString(),
                        )
                        // textId wins when both keys exist; with neither key, the extras carry
                        // only name, line and title.
                        if (JSONStoriesNotifications.has("textId"))
                            customExtras["textId"] = JSONStoriesNotifications.get("textId")
                        else if (JSONStoriesNotifications.has("storyId"))
                            customExtras["storyId"] = JSONStoriesNotifications.get("storyId")

                        // JSONObject.get throws JSONException when "text" or "storyTitle" is
                        // missing.
                        val body =
                            JSONStoriesNotifications.get("text").toString()
                        val publicationTitle =
                            JSONStoriesNotifications.get("storyTitle").toString()
                        AndroidHelpers.showStackedNotification(
                            body = body,
                            title = publicationTitle,
                            context = context,
                            customExtras = customExtras,
                            track = LastShowedNotificationID
                        )
                    }
                }
            }

            // Alarms are cleared on reboot, so the hourly schedule is set up again here.
            intent?.action == Intent.ACTION_BOOT_COMPLETED -> {
                AndroidHelpers.scheduleHourlyNotification(
                    context = context,
                    bundle = null
                )
            }

            intent?.action == "activateTrialDiscount" -> {
                // Throws NullPointerException when this action arrives without extras; a missing
                // number_of_days becomes 0.
                val extras = intent.extras!!
                val numberDiscountDays: Int = extras.getInt(
                    "number_of_days", 0
                )
                val customExtras =
                    mutableMapOf<String, Any>(
                        "openFragment" to TrialDiscountFragment::class.java.simpleName,
                        "number_of_days" to numberDiscountDays
                    )
                // discount_value is added only when the key holds a non-null value.
                if (extras.get("discount_value") != null) {
                    customExtras.put(
                        "discount_value",
                        extras.getInt("discount_value")
                    )
                }

                val editor = sharedData.prefs.edit()
                // The displayed flag is written before the notification is posted.
                editor.putBoolean("notificationForDiscountSubscriptionDisplayed", true)
                editor.apply()

                val title =
                    " \uD83D\uDD25 " + context.getString(R.string.notification_activate_free_trial)
                AndroidHelpers.showStackedNotification(
                    body = title,
                    title = null,
                    context = context,
                    customExtras = customExtras,
                    track = 0
                )
            }
        }

        var analyticsEvent: AnalyticsEvent3? = null

        if (intent != null) {
            if (extras != null) {
                if (extras.containsKey("notification type")) {
                    // Runs for every action, including unrecognised ones, and uses the extras read
                    // at the top of onReceive.
                    analyticsEvent = NotificationAnalyticsEvent()

                    //copy only the tracked extras into the event
                    for (key in extras.keySet()) {
                        // Only keys listed in trackedExtraKeys that have non-null values are
                        // copied into params.
                        if (NotificationAnalyticsEvent.trackedExtraKeys.contains(key)) {
                            val obj = extras.get(key)
                            if (obj != null) {
                                analyticsEvent?.params?.put(key, obj)
                            }
                        }
                    }
                }

                if (analyticsEvent != null) {
                    AbTestAnalytics.launchTrack(trackEvent = analyticsEvent)
                }
            }
        }
    }
}
