/*
 * Drives a complete first run in a Russian locale. After the first poll is answered, the app must
 * navigate to a StoryFragment for the one Russian story saved here and stop handling back for
 * onboarding. It reuses FirstPollTest's launch, poll lookup, click and pacing helpers, so its
 * waits follow the same real-time pace.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.parse.ParseObject;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.services.AccountSession;
import unnamed.StoryFragment;

/**
 * A new Russian-speaking user answers the first poll: the start story (the fallback one, a story in the user's
 * language) opens, and onboarding ends: back is no longer taken by it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "fenbenor.me.onboardingtest.sandbox")
public class OnboardingTest {
    /**
     * The JVM default locale is switched for the run and restored in finally, so a failed
     * assertion does not leave it Russian.
     */
    @Test
    public void theAnsweredPollOpensTheStartStoryAndOnboardingEnds() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ru"));
        try {
            run();
        } finally {
            Locale.setDefault(before);
        }
    }

    private static void run() throws Exception {
        // The key store, device id, startup initializers and app language are all set before the
        // activity is built, so its start reads them.
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        AccountSession.INSTANCE.setLanguage("ru");
        // The only Story in the store. Its lang ru matches the app language, and its textId is
        // what the opened StoryFragment must carry.
        ParseObject story = new ParseObject("Story");
        story.put("textId", "nochnoy-poezd");
        story.put("title", "Night train");
        story.put("lang", "ru");
        story.put("episodesCount", 1);
        story.save();
        MainActivity activity = FirstPollTest.launch();
        // The poll is asked after the start's user sync, which answers from Parse's background threads.
        for (int i = 0; i < 3000 && FirstPollTest.pollOf(activity) == null; i++) {
            FirstPollTest.pace();
        }
        FirstPollTest.settle();
        assertNotNull("the first poll is not asked", FirstPollTest.pollOf(activity));
        FirstPollTest.choose(FirstPollTest.pollOf(activity), "18+ years");
        FirstPollTest.choose(FirstPollTest.pollOf(activity), activity.getString(R.string.account_gender_female));
        FirstPollTest.choose(FirstPollTest.pollOf(activity), "drama");
        FirstPollTest.choose(FirstPollTest.pollOf(activity), activity.getString(R.string.common_continue));
        // The start story's lookup runs on Parse's background threads, within the app's 15 s limit.
        for (int i = 0; i < 3000 && !(activity.getNavigator().currentFragment(true) instanceof StoryFragment); i++) {
            FirstPollTest.pace();
        }
        FirstPollTest.settle();
        // Checked only after settle, so any work the navigation posted has run.
        assertFalse("onboarding still takes back", activity.isOnboardingHandlingBack());
        Fragment shown = activity.getNavigator().currentFragment(true);
        assertTrue("no start story: " + shown, shown instanceof StoryFragment);
        // The story argument holds the story's textId, nochnoy-poezd, not its Parse object id.
        assertEquals("nochnoy-poezd", shown.getArguments().getString("story"));
    }
}
