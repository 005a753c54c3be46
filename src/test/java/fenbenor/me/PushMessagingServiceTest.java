/*
 * Builds the manifest's push service under Robolectric, hands it a data-only push and then a push
 * carrying notification keys, and reads the shadow NotificationManager after each to check how
 * many notifications exist and what title and text the shown one carries.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;

import fenbenor.me.services.PushMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The manifest's push service: a push with a notification part is shown as a notification with its title and text;
 * a data-only push shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PushMessagingServiceTest {
    @Test
    public void pushWithNotificationIsShownAndDataOnlyPushIsNot() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle dataOnly = new Bundle();
        dataOnly.putString("message_id", "41");
        // With no "gcm.notification." keys, the RemoteMessage has no notification part, so the
        // count must stay at zero.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New chapter");
        push.putString("gcm.notification.body", "Night train, part 2");
        push.putString("message_id", "42");
        service.onMessageReceived(new RemoteMessage(push));
        // Runs whatever the service posted to the main looper, so the notification is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // Extras hold a CharSequence; String.valueOf turns a missing one into "null", which then
        // fails the comparison.
        assertEquals("New chapter", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Night train, part 2", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
