package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.CoverFragment;
import unnamed.CoverStateTypesKt;
import unnamed.CoverViewModel;
import unnamed.FeedData;
import unnamed.StoryFragment;
import unnamed.WhiteShowcaseFragment;

/**
 * Reading a chat story as a new user does: the story and its first episode (its "content" lines) lie in the Parse
 * store under a catalog section; its catalog card opens its cover, the cover's read button opens the reader
 * (StoryFragment), which shows a message a tap. The relaunch reopens the story at the message reached; back leaves
 * the reader to the cover, and the cover to the catalog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: its guest session, which keeps the reading progress, is made by a fresh start.
@Config(instrumentedPackages = "fenbenor.me.readertest")
public class ReaderTest {
    private static final String FIRST = "Are you still on the night train?";
    private static final String SECOND = "Yes. Someone keeps knocking on my door.";
    private static final String THIRD = "Don't open it.";

    @Test
    public void relaunchReopensTheStoryOpenedFromItsCoverAtTheMessageReached() throws Exception {
        ReaderJobsTest.storeInSection("chat");
        ParseObject episode = ParseQuery.getQuery("Episode").getFirst();
        episode.put("content", Arrays.asList(Collections.singletonMap("text", FIRST), Collections.singletonMap("text", SECOND),
                Collections.singletonMap("text", THIRD)));
        episode.save();
        MainActivity activity = ReaderJobsTest.openCard();
        StoryFragment chat = (StoryFragment) read(activity);
        assertEquals(Collections.singletonList(FIRST), DownloadsTest.waitFor(() -> EpisodeEndTest.listed(chat), l -> !l.isEmpty()));
        chat.getBinding().messagesList.performClick();
        assertEquals(Arrays.asList(FIRST, SECOND), EpisodeEndTest.listed(chat));
        activity.finish();

        MainActivity relaunched = DownloadsTest.launch(RuntimeEnvironment.getApplication());
        Fragment shown = DownloadsTest.waitFor(() -> relaunched.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
        assertTrue("shown: " + shown, shown instanceof StoryFragment);
        assertEquals(Arrays.asList(FIRST, SECOND), DownloadsTest.waitFor(() -> EpisodeEndTest.listed((StoryFragment) shown), l -> l.size() > 1));
    }

    @Test
    // A sandbox of its own: its guest session, which the catalog needs, is made by a fresh start.
    @Config(instrumentedPackages = "fenbenor.me.readerbacktest")
    public void backLeavesTheReaderToTheCoverItWasOpenedFromAndThenToTheCatalog() throws Exception {
        ReaderJobsTest.storeInSection("chat");
        MainActivity activity = ReaderJobsTest.openCard();
        StoryFragment chat = (StoryFragment) read(activity);
        DownloadsTest.waitFor(() -> EpisodeEndTest.listed(chat), l -> !l.isEmpty());
        pressBack(activity);
        Fragment cover = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> !(f instanceof StoryFragment));
        assertTrue("shown: " + cover, cover instanceof CoverFragment);
        pressBack(activity);
        Fragment catalog = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f != cover);
        assertTrue("shown: " + catalog, catalog instanceof WhiteShowcaseFragment);
    }

    /** The back key pressed and let go on [activity]. */
    static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the cover's read button once the cover holds what the tap reads (CoverViewModel.onEpisodeClick returns
     * without it); the reader that opens.
     */
    static Fragment read(MainActivity activity) throws InterruptedException {
        View button = frames(() -> activity.findViewById(R.id.button_read_story),
                b -> b != null && b.getVisibility() == View.VISIBLE && b.hasOnClickListeners() && coverLoaded(activity));
        button.performClick();
        return DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
    }

    /** Whether [activity] shows a cover whose model holds its story, episodes and progress. */
    static boolean coverLoaded(MainActivity activity) {
        Fragment current = activity.getNavigator().currentFragment(true);
        if (!(current instanceof CoverFragment)) return false;
        CoverViewModel model = ((CoverFragment) current).getCoverViewModel();
        FeedData state = model.getState().getValue();
        return state != null && state.getEpisodes() != null && model.getProgress().getValue() != null
                && CoverStateTypesKt.dataOrNull(model.getStoryResource().getValue()) != null;
    }

    /** Runs the main looper and its frames (the cover's list lays out its rows) until [done] holds, a minute at most. */
    static <T> T frames(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        T current = value.get();
        for (int i = 0; i < 1200 && !done.test(current); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            current = value.get();
        }
        return current;
    }

    /** The Compose node under [root] whose text is [text], or null. */
    static SemanticsNode find(View root, String text) {
        if (root instanceof ViewRootForTest) {
            return find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
