package unnamed

import android.content.Context
import android.os.Bundle

/**
 * Hands the story notifications in [extras] to the hourly alarm (SwitchDispatchFunction's case 27): the alarm is
 * scheduled again with them, and AlarmReceived saves its "extraNotificationMessages" when it fires.
 */
fun NotificationHelper.Companion.saveExtras(context: Context, extras: Bundle) =
    AndroidHelpers.scheduleHourlyNotification(context, extras)
