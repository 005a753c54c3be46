package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import fenbenor.me.services.PushMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.StoryFragment;

/**
 * A push opens its story: the push service shows a push naming a story (its text id) stored in the Parse store;
 * the notification's tap (its content intent) starts MainActivity, which opens that story, and its reader shows
 * the episode's lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class PushOpensStoryTest {
    private static final String FIRST = "Are you still on the night train?";

    @Test
    public void tappingThePushOpensItsStoryInTheReader() throws Exception {
        ReaderJobsTest.storeStory(); // the story "night-train" whose first episode's first line is FIRST
        Application app = RuntimeEnvironment.getApplication();

        MainActivity activity = openPush(app, "night-train");
        Fragment opened = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
        assertTrue("shown: " + opened, opened instanceof StoryFragment);
        View screen = activity.getWindow().getDecorView();
        assertNotNull("the reader shows no line", DownloadsTest.waitFor(() -> ReaderTest.find(screen, FIRST), n -> n != null));
    }

    /**
     * Has the push service show a push naming the story [textId], and taps its notification: the MainActivity that
     * the notification's content intent starts.
     */
    static MainActivity openPush(Application app, String textId) {
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New chapter");
        push.putString("gcm.notification.body", "Night train, part 2");
        push.putString("message_id", "43");
        push.putString("textId", textId);
        push.putString("name", "periodic");
        service.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The one-line episode is read to its end at once: its end screen loads its covers through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        return Robolectric.buildActivity(MainActivity.class, tap).setup().get();
    }
}
