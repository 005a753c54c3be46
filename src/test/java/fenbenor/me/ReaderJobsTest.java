package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.CommentsFragment;
import unnamed.ReadersSettingsViewModel;

/** The reader's jobs on a story of the Parse store, from MainActivity: its settings panel and the story's comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: its guest session is made by a fresh start, as CatalogTest's is.
@Config(instrumentedPackages = "fenbenor.me.readerjobstest")
public class ReaderJobsTest {
    private static final String LINE = "Are you still on the night train?";

    /** The device's key store and id are in place before the app starts (its guest session needs them). */
    static ParseObject storeStory() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        RuntimeEnvironment.getApplication();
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
        episode.put("content", Arrays.asList(Collections.singletonMap("text", LINE)));
        episode.save();
        return story;
    }

    @Test
    // A sandbox of its own: a second start in one sandbox makes no guest session, which the catalog needs.
    @Config(instrumentedPackages = "fenbenor.me.readersettingstest")
    public void theSettingsPanelChangesTextSizeAndPageColourAndTheyPersist() throws Exception {
        storeInSection("prose");
        MainActivity activity = openCard();
        Application app = RuntimeEnvironment.getApplication();
        ReaderTest.read(activity); // the cover's read button opens the prose reader by the story's object id
        View screen = activity.getWindow().getDecorView();
        SemanticsNode line = DownloadsTest.waitFor(() -> ReaderTest.find(screen, LINE), n -> n != null);
        assertNotNull("the reader shows no line", line);

        click(line); // a tap on the text opens the settings panel
        click(ReaderTest.find(screen, "+")); // the first "+" is the font size's
        List<SemanticsNode> colours = new ArrayList<>();
        selectable(screen, colours);
        assertEquals("the panel's page colours", 3, colours.size());
        click(colours.get(1)); // sepia

        SharedPreferences prefs = app.getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
        assertEquals(20, prefs.getInt("fontSize", 0));
        assertEquals("Sepia", prefs.getString("colors", null));
        // A restarted process's settings are read back from storage (a relaunch here keeps the process and its model).
        ReadersSettingsViewModel restarted = new ReadersSettingsViewModel(app);
        assertEquals(20, (int) restarted.getFontSize().getValue());
        assertEquals("Sepia", restarted.getColors().getValue().name());
    }

    @Test
    public void theCommentsScreenRefusesAnEmptyCommentAndListsAPostedOne() throws Exception {
        storeInSection("prose");
        MainActivity activity = openCard();
        // The cover's comments button, once the cover holds the story whose comments it opens.
        DownloadsTest.waitFor(() -> frame(activity, R.id.button_show_comments),
                b -> b != null && b.getVisibility() == View.VISIBLE && ReaderTest.coverLoaded(activity)).performClick();
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof CommentsFragment);
        assertTrue("shown: " + shown, shown instanceof CommentsFragment);
        View view = shown.requireView();
        EditText comment = view.findViewById(R.id.text_input_comment);
        View send = view.findViewById(R.id.button_send);

        comment.setText("   ");
        assertFalse("an empty comment can be sent", send.isEnabled());
        comment.setText("The conductor did it.");
        assertTrue(send.isEnabled());
        ((EditText) view.findViewById(R.id.text_input_nickname)).setText("Ann");
        // A comment is posted under the session's user, whom the start makes a guest.
        assertNotNull("no user", DownloadsTest.waitFor(ParseUser::getCurrentUser, u -> u != null));
        send.performClick();
        ParseObject posted = DownloadsTest.waitFor(() -> {
            try {
                return ParseQuery.getQuery("Comment").getFirst();
            } catch (Exception e) {
                return null;
            }
        }, c -> c != null);
        assertNotNull("the comment is not stored", posted);
        assertEquals("The conductor did it.", posted.getString("text"));
        RecyclerView.Adapter<?> listed = ((RecyclerView) view.findViewById(R.id.list)).getAdapter();
        assertEquals("the posted comment is not listed", 1, (int) DownloadsTest.waitFor(listed::getItemCount, n -> n == 1));
    }

    @Test
    // A sandbox of its own: a second start in one sandbox makes no guest session, which the catalog needs.
    @Config(instrumentedPackages = "fenbenor.me.commentreplytest")
    public void aCommentsReplyButtonStartsTheReplyWithTheAuthorsNickname() throws Exception {
        ParseObject story = storeInSection("prose");
        // Another reader's approved comment on the story, as the server would hold it.
        ParseObject other = new ParseObject("Comment");
        other.put("text", "Who was in the next car?");
        other.put("nickname", "Bo");
        other.put("status", "approved");
        other.put("story", ParseObject.createWithoutData("Story", story.getObjectId()));
        other.save();
        MainActivity activity = openCard();
        DownloadsTest.waitFor(() -> frame(activity, R.id.button_show_comments),
                b -> b != null && b.getVisibility() == View.VISIBLE && ReaderTest.coverLoaded(activity)).performClick();
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof CommentsFragment);
        View view = shown.requireView();
        RecyclerView list = view.findViewById(R.id.list);
        View reply = DownloadsTest.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.reply_to_comment) : null;
        }, r -> r != null && r.getVisibility() == View.VISIBLE);
        assertNotNull("the comment has no reply button", reply);
        reply.performClick();
        assertEquals("Bo, ", ((EditText) view.findViewById(R.id.text_input_comment)).getText().toString());
    }

    /** The stored story as a [contentType] story under a catalog section, which the catalog shows as a card. */
    static ParseObject storeInSection(String contentType) throws Exception {
        ParseObject story = storeStory();
        ParseObject section = new ParseObject("Section");
        section.put("title", "New");
        section.put("index", 1);
        section.save();
        story.put("contentType", contentType);
        story.put("sections", Collections.singletonList(section.getObjectId()));
        story.save();
        return story;
    }

    /** The app started online (the cover loads its story from the network) and its catalog card tapped. */
    static MainActivity openCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        MainActivity activity = DownloadsTest.launch(app);
        DownloadsTest.waitFor(() -> frame(activity, R.id.cover_card), card -> card != null).performClick();
        return activity;
    }

    /** [activity]'s view [id] after the main looper's next frame (the catalog and the cover lay out their lists in frames). */
    private static View frame(MainActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity.findViewById(id);
    }

    /** The nodes under [view]'s Compose roots that can be selected. */
    private static void selectable(View view, List<SemanticsNode> found) {
        if (view instanceof ViewRootForTest) {
            selectable(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) selectable(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    private static void selectable(SemanticsNode node, List<SemanticsNode> found) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) found.add(node);
        for (SemanticsNode child : node.getChildren()) selectable(child, found);
    }

    /** Taps [node], or the nearest node above it that takes a click. */
    private static void click(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
