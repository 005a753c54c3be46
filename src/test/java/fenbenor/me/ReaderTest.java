package fenbenor.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.parse.ParseObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.StoryFragment;

/**
 * Reading a story: the story and its first episode (its "content" lines) lie in the Parse store, and the relaunch
 * reopens the story the user last read (StoryFragment); its reader loads the story, its episodes and the episode's
 * lines from the store and shows the lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class ReaderTest {
    private static final String FIRST = "Are you still on the night train?";
    private static final String SECOND = "Yes. Someone keeps knocking on my door.";

    @Test
    public void relaunchReopensTheLastStoryAndItsReaderShowsTheEpisodeLines() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        ParseObject story = new ParseObject("Story");
        story.put("textId", "night-train");
        story.put("title", "Night train");
        story.put("episodesCount", 1);
        story.save();
        ParseObject episode = new ParseObject("Episode");
        episode.put("story", story);
        episode.put("order", 1);
        episode.put("isFree", true);
        episode.put("title", "The knock");
        episode.put("content", Arrays.asList(Collections.singletonMap("text", FIRST), Collections.singletonMap("text", SECOND)));
        episode.save();
        app.getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE).edit()
                .putString("lastOpenedStoryTextId", "night-train").commit();

        MainActivity activity = DownloadsTest.launch(app);
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
        assertTrue("shown: " + shown, shown instanceof StoryFragment);
        View screen = activity.getWindow().getDecorView();
        assertNotNull("the reader shows no first line", DownloadsTest.waitFor(() -> find(screen, FIRST), n -> n != null));
        assertNotNull("the reader shows no second line", find(screen, SECOND));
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
