package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.CoverFragment;
import unnamed.StoriesByAuthorFragment;

/** The cover's taps on a story of the Parse store, from its catalog card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class CoverTest {
    // Each test method starts the app in a sandbox of its own: @Config(instrumentedPackages = "fenbenor.me.<unique>").
    // Add imports above as needed, keeping them sorted; add your methods below.

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coverauthortest")
    public void theAuthorNameListsTheAuthorsStoriesAndTheirCoversOpen() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("chat");
        story.put("shortAuthor", "Mira Tan");
        story.save();
        ParseObject other = new ParseObject("Story");
        other.put("textId", "lost-letters");
        other.put("title", "Lost letters");
        other.put("shortAuthor", "Bo Kim");
        other.put("contentType", "chat");
        other.save();
        MainActivity activity = ReaderJobsTest.openCard();
        Fragment first = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> ReaderTest.coverLoaded(activity));
        TextView author = DownloadsTest.waitFor(() -> {
            nextFrame();
            return activity.<TextView>findViewById(R.id.story_author);
        }, a -> a != null && "Mira Tan".contentEquals(a.getText()));
        assertEquals("Mira Tan", author.getText().toString());

        author.performClick();
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> f instanceof StoriesByAuthorFragment);
        assertTrue("shown: " + shown, shown instanceof StoriesByAuthorFragment);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        View card = DownloadsTest.waitFor(() -> {
            nextFrame();
            return list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.cover_card) : null;
        }, c -> c != null);
        assertNotNull("the author's screen lists no cover", card);
        assertEquals("the author's covers", 1, list.getAdapter().getItemCount());

        card.performClick();
        Fragment opened = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> f instanceof CoverFragment && f != first && ReaderTest.coverLoaded(activity));
        assertTrue("shown: " + opened, opened instanceof CoverFragment && opened != first);
        TextView title = DownloadsTest.waitFor(() -> {
            nextFrame();
            return opened.requireView().<TextView>findViewById(R.id.story_title);
        }, t -> t != null && t.getText().length() > 0);
        assertEquals("Night train", title.getText().toString());
    }

    /** Runs the main looper to its next frame (the cover and the author's screen lay out their lists in frames). */
    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
