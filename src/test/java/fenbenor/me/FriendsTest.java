package fenbenor.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.FriendsFragment;

/**
 * An invite-friends link opens the friends dialog. Its invite button shares nothing while there is no invite link
 * (the link service answers nothing here), and the dialog stays.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (as PaywallTest): the app starts without the static state that earlier tests' apps leave.
@Config(instrumentedPackages = "fenbenor.me.friendstest.sandbox")
public class FriendsTest {
    @Test
    public void inviteLinkOpensTheFriendsDialogWhichSharesNoEmptyInvite() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fenbenor.me/inviteFriends"), app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        FriendsFragment friends = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment) friends = (FriendsFragment) f;
        }
        assertNotNull("the friends dialog is not shown", friends);
        assertTrue(((DialogFragment) friends).requireDialog().isShowing());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start itself asked for (the notification permission)
        }
        friends.requireView().findViewById(R.id.invite_button).performClick();
        settle();
        assertNull("an empty invite was shared", shadowOf(activity).getNextStartedActivity());
        assertTrue(friends.requireDialog().isShowing());
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
