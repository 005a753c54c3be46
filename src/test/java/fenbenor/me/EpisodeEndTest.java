package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.ChatMessage;
import unnamed.CoverFragment;
import unnamed.EndEpisodeViewModel;
import unnamed.GateStatus;
import unnamed.StoryFragment;
import unnamed.SubscriptionPaywallOrAdsFragment;


/**
 * The reader's episode end on a story of three episodes in the Parse store (the third locked), opened from its
 * push: the end screen, its rating stored through rateStory (when it is continued, or left with back), its continue
 * to the free next episode, and the gate that stops the unpaid reader before the locked one and shows its paywall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: its guest session is made by a fresh start, as ReaderJobsTest's is.
@Config(instrumentedPackages = "fenbenor.me.episodeendtest")
public class EpisodeEndTest {
    private static final String SECOND = "The door opens onto an empty corridor.";
    private static final String THIRD = "Nobody is in the corridor.";

    private static void storeEpisode(ParseObject story, int order, boolean free, String... lines) throws Exception {
        ParseObject episode = new ParseObject("Episode");
        episode.put("story", story);
        episode.put("order", order);
        episode.put("isFree", free);
        List<Object> content = new ArrayList<>();
        for (String line : lines) content.add(Collections.singletonMap("text", line));
        episode.put("content", content);
        episode.save();
    }

    /** The texts of the lines that the chat reader [chat] lists (its ad's place has none). */
    static List<String> listed(StoryFragment chat) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : chat.getMessagesAdapter().getItems()) if (!message.text.isEmpty()) texts.add(message.text);
        return texts;
    }

    /** Whether a view of [activity] shows [text]. */
    private static boolean shown(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void aChatStoryShowsItsEpisodeOneMessageATapItsEndScreenAfterTheLastAndContinuesInTheChat() throws Exception {
        ParseObject story = ReaderJobsTest.storeStory();
        story.put("contentType", "chat");
        story.save();
        // Its one episode has two lines.
        ParseQuery.getQuery("Episode").getFirst().delete();
        storeEpisode(story, 1, true, SECOND, THIRD);
        storeEpisode(story, 2, true, "Nobody answers.");
        MainActivity activity = PushOpensStoryTest.openPush(RuntimeEnvironment.getApplication(), "night-train");
        StoryFragment chat = (StoryFragment) DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
        assertEquals(Collections.singletonList(SECOND), DownloadsTest.waitFor(() -> listed(chat), l -> !l.isEmpty()));
        // A pause on the first message shows the tap hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StoryFragment.HINT_DELAY_MS));
        assertTrue("no tap hint", shown(activity, activity.getString(R.string.tap_anywhere_hint)));

        chat.getBinding().messagesList.performClick();
        assertEquals(Arrays.asList(SECOND, THIRD), listed(chat));
        chat.getBinding().messagesList.performClick(); // past the last message
        Fragment end = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(false), f -> f instanceof EndEpisodeViewModel);
        assertTrue("shown below: " + end, end instanceof EndEpisodeViewModel);
        // Its continue shows the next episode in the chat, from its first message.
        end.requireView().findViewById(R.id.next_episode_blue_button).performClick();
        assertEquals(Collections.singletonList("Nobody answers."), DownloadsTest.waitFor(() -> listed(chat), l -> !l.contains(THIRD)));
    }

    @Test
    // A sandbox of its own: its guest session, under which the rating is stored, is made by a fresh start.
    @Config(instrumentedPackages = "fenbenor.me.episodeendbacktest")
    public void starsGivenOnTheLastEpisodesEndScreenAreStoredWhenBackLeavesTheReader() throws Exception {
        ReaderJobsTest.storeStory();
        MainActivity activity = PushOpensStoryTest.openPush(RuntimeEnvironment.getApplication(), "night-train");
        EndEpisodeViewModel end = endScreen(activity, "Are you still on the night train?", null);
        RatingBar rating = end.requireView().findViewById(R.id.end_of_episode_rating_bar);
        // The reader's touch on the fourth star.
        float x = rating.getPaddingLeft() + 0.78f * (rating.getWidth() - rating.getPaddingLeft() - rating.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, rating.getHeight() / 2f, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, rating.getHeight() / 2f, 0));
        assertEquals(4f, rating.getRating(), 0f);

        ReaderTest.pressBack(activity);
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> !(f instanceof StoryFragment));
        assertFalse("the reader stays: " + shown, shown instanceof StoryFragment);
        assertNull("the end screen stays", activity.getNavigator().currentFragment(false));
        ParseObject mark = DownloadsTest.waitFor(EpisodeEndTest::storedMark, m -> m != null);
        assertNotNull("no rating is stored", mark);
        assertEquals("the stored rating", 4.0, mark.getDouble("rating"), 0.0);
    }

    /** The first stored StoryMark, or null. */
    private static ParseObject storedMark() {
        try {
            return ParseQuery.getQuery("StoryMark").getFirst();
        } catch (Exception e) {
            return null;
        }
    }

    /** The end-of-episode screen that the reader opens under [line]'s episode once it is read to its end. */
    private static EndEpisodeViewModel endScreen(MainActivity activity, String line, Fragment before) throws Exception {
        assertNotNull("the reader shows no " + line, DownloadsTest.waitFor(() -> ReaderTest.find(activity.getWindow().getDecorView(), line), n -> n != null));
        Fragment end = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(false), f -> f instanceof EndEpisodeViewModel && f != before && f.getView() != null);
        assertTrue("shown below: " + end, end instanceof EndEpisodeViewModel);
        return (EndEpisodeViewModel) end;
    }

    @Test
    public void theEndScreenStoresItsRatingOpensTheFreeNextEpisodeAndStopsAtTheGateBeforeALockedOne() throws Exception {
        ParseObject story = ReaderJobsTest.storeStory();
        storeEpisode(story, 2, true, SECOND);
        storeEpisode(story, 3, false, THIRD);
        MainActivity activity = PushOpensStoryTest.openPush(RuntimeEnvironment.getApplication(), "night-train");

        EndEpisodeViewModel first = endScreen(activity, "Are you still on the night train?", null);
        RatingBar rating = first.requireView().findViewById(R.id.end_of_episode_rating_bar);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true); // the reader's four stars
        first.requireView().findViewById(R.id.next_episode_blue_button).performClick();

        EndEpisodeViewModel second = endScreen(activity, SECOND, first);
        ParseObject mark = DownloadsTest.waitFor(EpisodeEndTest::storedMark, m -> m != null);
        assertNotNull("no rating is stored", mark);
        assertEquals("the stored rating", 4.0, mark.getDouble("rating"), 0.0);

        second.requireView().findViewById(R.id.next_episode_blue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GateStatus.WAITING, activity.getReadersViewModel().paywallGate().currentState().getStatus());
        assertNotNull("the next episode's timer is not due", activity.getReadersViewModel().getAdvanceJob().getValue());
        assertNull("the locked episode opened", ReaderTest.find(activity.getWindow().getDecorView(), THIRD));
        assertNotNull(ReaderTest.find(activity.getWindow().getDecorView(), SECOND));
        // The gate's paywall shows over the reader, and the user stays unpaid.
        Fragment paywall = DownloadsTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SubscriptionPaywallOrAdsFragment"), f -> f != null);
        assertNotNull("the gate's paywall is not shown", paywall);
        assertEquals("end of episode", ((SubscriptionPaywallOrAdsFragment) paywall).getPurchasePlace());
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    @Test
    // A sandbox of its own: a second start in one sandbox makes no guest session.
    @Config(instrumentedPackages = "fenbenor.me.endofferedstorytest")
    public void afterAStorysLastEpisodeTheEndScreensOfferedStoryOpensItsCover() throws Exception {
        ParseObject story = ReaderJobsTest.storeStory();
        MainActivity activity = PushOpensStoryTest.openPush(RuntimeEnvironment.getApplication(), "night-train");
        EndEpisodeViewModel end = endScreen(activity, "Are you still on the night train?", null);
        View offered = end.requireView().findViewById(R.id.go_to_next_episode_first);
        assertEquals("no story is offered after the last episode", View.VISIBLE, offered.getVisibility());
        offered.performClick();
        Fragment cover = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof CoverFragment);
        assertTrue("shown: " + cover, cover instanceof CoverFragment);
        assertEquals(story.getObjectId(), cover.requireArguments().getString("story"));
    }
}
