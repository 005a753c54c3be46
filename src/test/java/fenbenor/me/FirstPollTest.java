package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.startup.InitializationProvider;

import com.parse.ParseUser;

import java.time.Duration;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.services.AccountSession;
import unnamed.FirstPollDialogFragment;

/**
 * A new Russian-speaking user (no age or genres yet) is asked the first poll after the start's user sync; the answers
 * are saved to the user, and the next start does not ask again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "fenbenor.me.firstpolltest.sandbox")
public class FirstPollTest {
    @Test
    public void theFirstPollIsAskedOnceAndItsAnswersStored() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ru"));
        try {
            answerOnce();
        } finally {
            Locale.setDefault(before);
        }
    }

    private static void answerOnce() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The app's language is Russian (as a user's choice of it leaves it).
        AccountSession.INSTANCE.setLanguage("ru");
        MainActivity activity = launch();
        FirstPollDialogFragment poll = null;
        for (int i = 0; i < 3000 && (poll = pollOf(activity)) == null; i++) {
            pace();
        }
        settle();
        assertNotNull("the first poll is not asked: language " + AccountSession.INSTANCE.currentLanguage()
                + ", synced " + activity.getUserSyncViewModel().getCoordinator().getOnboarding()
                + ", request " + activity.getFirstPollController().getState().getRequests().getValue()
                + ", fragments " + activity.getSupportFragmentManager().getFragments(), poll);
        choose(poll, "18+ years");
        choose(poll, activity.getString(R.string.account_gender_female));
        choose(poll, "drama");
        choose(poll, activity.getString(R.string.common_continue));
        for (int i = 0; i < 3000 && pollOf(activity) != null; i++) {
            pace();
        }
        assertNull("the saved poll stays open", pollOf(activity));
        ParseUser user = ParseUser.getCurrentUser();
        user.fetch();
        JSONObject properties = user.getJSONObject("properties");
        assertEquals("18+ years", properties.getString("age_bin"));
        assertEquals("drama", properties.getJSONArray("preffered_genres").getString(0));
        assertEquals("female", user.getString("sex"));

        MainActivity again = launch();
        for (int i = 0; i < 3000 && !again.getUserSyncViewModel().getCoordinator().getOnboarding().containsKey(user.getObjectId()); i++) {
            pace();
        }
        settle();
        assertEquals(Boolean.FALSE, again.getUserSyncViewModel().getCoordinator().getOnboarding().get(user.getObjectId()));
        assertNull("the poll is asked again", pollOf(again));
    }

    static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().windowFocusChanged(true).get();
    }

    static FirstPollDialogFragment pollOf(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstPollDialogFragment && !f.isRemoving() && f.getView() != null) return (FirstPollDialogFragment) f;
        }
        return null;
    }

    /** Runs the click of the row or button that holds [text] in the poll's screen. */
    static void choose(FirstPollDialogFragment poll, String text) {
        SemanticsNode node = AccountTest.find(poll.requireView(), text);
        assertNotNull("no " + text + " in the poll", node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /**
     * One step of a wait for Parse's background threads (the session, the user sync, the stored answers): the main
     * looper's clock moves no faster than the real one, so that the app's own limits on those waits (45 s for the
     * session, 35 s for the stored answers) end no sooner than on a device.
     */
    static void pace() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
