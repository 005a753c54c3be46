/*
 * Exercises the story cover screen in Robolectric. Each test seeds the local Parse store through
 * ReaderJobsTest.storeInSection and adjusts the stored objects. It then opens the catalog card
 * with ReaderJobsTest.openCard and polls with ReaderTest.frames or DownloadsTest.waitFor until the
 * cover has loaded. The tests check five things: the sort button reverses the episode list and the
 * order survives reopening, the buy button opens the purchase screen, the audio trailer toggles,
 * the full-screen button starts the video screen, and the author link opens the author's stories.
 * Private helpers read a row's episode title, compare an image's drawable and write a silent WAV
 * file for the trailer.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import fenbenor.me.features.video.presentation.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.CoverFragment;
import unnamed.StoriesByAuthorFragment;
import unnamed.SubscriptionPaywallOrAdsFragment;

/** The cover's taps on a story of the Parse store, from its catalog card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class CoverTest {
    // Each test starts the app in a sandbox of its own: a second start in one sandbox makes no guest session.

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coversorttest")
    public void theSortButtonReversesTheEpisodesAndTheCoverKeepsTheOrder() throws Exception {
        // A second free episode with order 2 gives the list two rows to reverse, and episodesCount
        // is raised to 2 to match the stored episodes.
        ParseObject story = ReaderJobsTest.storeInSection("chat");
        ParseObject second = new ParseObject("Episode");
        second.put("story", story);
        second.put("order", 2);
        second.put("isFree", true);
        second.put("title", "The next car");
        second.put("content", Arrays.asList(Collections.singletonMap("text", "Someone walks in the next car.")));
        second.save();
        story.put("episodesCount", 2);
        story.save();
        MainActivity activity = ReaderJobsTest.openCard();
        // Rows 1 and 2 are the episodes (row 0 is the header), so waiting for "The next car" in
        // row 2 makes sure both rows are bound before the order is checked.
        ImageView sort = ReaderTest.frames(() -> activity.findViewById(R.id.button_sort_episodes),
                b -> b != null && ReaderTest.coverLoaded(activity) && "The next car".equals(episodeTitleAt(activity, 2)));
        assertEquals("The knock", episodeTitleAt(activity, 1));
        assertTrue("the icon is not the first-to-last one", shows(sort, R.drawable.ic_sort_by_date_asc));

        // After the tap the expected order is "The next car" in row 1 and "The knock" in row 2,
        // with the icon switched to the descending drawable.
        sort.performClick();
        assertEquals("the list is not reversed", "The knock",
                ReaderTest.frames(() -> episodeTitleAt(activity, 2), "The knock"::equals));
        assertEquals("The next car", episodeTitleAt(activity, 1));
        ImageView shown = activity.findViewById(R.id.button_sort_episodes);
        assertTrue("the icon is not the last-to-first one", shows(shown, R.drawable.ic_sort_by_date_desc));

        // The cover opened again reads the order back.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The fragment that frames returns is tested again, so the assertion fails if the cover is
        // still the current fragment when polling ends.
        assertFalse("back leaves the cover open",
                ReaderTest.frames(() -> activity.getNavigator().currentFragment(true), f -> !(f instanceof CoverFragment)) instanceof CoverFragment);
        // Tapping the catalog card builds a new cover, which must read the reversed order back
        // rather than start from the default.
        ReaderTest.frames(() -> (View) activity.findViewById(R.id.cover_card), c -> c != null).performClick();
        assertEquals("the order is not kept", "The knock",
                ReaderTest.frames(() -> ReaderTest.coverLoaded(activity) ? episodeTitleAt(activity, 2) : null, "The knock"::equals));
        assertEquals("The next car", episodeTitleAt(activity, 1));
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coverbuytest")
    public void theBuyButtonOfAnEpisodeNotOutYetOpensThePaywallAndTheUserStaysUnpaid() throws Exception {
        // storeInSection stored a single episode, so getFirst returns that episode.
        ReaderJobsTest.storeInSection("chat");
        ParseObject episode = ParseQuery.getQuery("Episode").getFirst();
        episode.put("isFree", false);
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day after the current time.
        episode.put("publishedAt", new Date(System.currentTimeMillis() + 86_400_000L)); // out tomorrow
        episode.save();
        MainActivity activity = ReaderJobsTest.openCard();
        // The test expects a paid, not-yet-published episode to show a visible buy button once the
        // cover has loaded.
        View buy = ReaderTest.frames(() -> activity.findViewById(R.id.button_buy_episode),
                b -> b != null && b.getVisibility() == View.VISIBLE && ReaderTest.coverLoaded(activity));
        assertNotNull(buy);
        assertEquals(View.VISIBLE, buy.getVisibility());

        buy.performClick();
        Fragment paywall = ReaderTest.frames(() -> activity.getSupportFragmentManager().findFragmentByTag("SubscriptionPaywallOrAdsFragment"),
                f -> f != null);
        assertTrue("the purchase is not opened", paywall instanceof SubscriptionPaywallOrAdsFragment);
        // The purchase screen records where it was opened from, here "cover".
        assertEquals("cover", ((SubscriptionPaywallOrAdsFragment) paywall).getPurchasePlace());
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coveraudiotrailertest")
    public void theTrailerButtonPlaysTheStorysAudioTrailer() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("audioStory");
        // The trailer url is the file URI of the temporary WAV file, so the player reads it from
        // local disk.
        story.put("audioTrailerURL", trailerFile().toURI().toString());
        story.save();
        MainActivity activity = ReaderJobsTest.openCard();
        View button = ReaderTest.frames(() -> activity.findViewById(R.id.play_audio_trailer),
                b -> b != null && b.getVisibility() == View.VISIBLE && ReaderTest.coverLoaded(activity));
        assertNotNull("no trailer button", button);
        TextView text = activity.findViewById(R.id.audio_trailer_text);
        assertEquals(activity.getString(R.string.dialog_story_playTrailer), text.getText().toString());

        button.performClick();
        String stop = activity.getString(R.string.dialog_story_stop);
        // Polls until the label turns into the stop text, which the test takes as the trailer
        // playing.
        ReaderTest.frames(() -> ((TextView) activity.findViewById(R.id.audio_trailer_text)).getText().toString(), stop::equals);
        assertEquals("the trailer does not play", stop, ((TextView) activity.findViewById(R.id.audio_trailer_text)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.covervideotrailertest")
    public void theFullScreenButtonOpensTheTrailersEpisodeInTheVideoScreen() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("video");
        ParseObject episode = ParseQuery.getQuery("Episode").getFirst();
        // The path need not exist: only the extras of the started intent are checked, not
        // playback.
        episode.put("videoEpisodesUrl", "file:///missing/night-train-1.mp4");
        episode.save();
        MainActivity activity = ReaderJobsTest.openCard();
        View fullScreen = ReaderTest.frames(() -> activity.findViewById(R.id.button_full_screen),
                b -> b != null && b.hasOnClickListeners() && ReaderTest.coverLoaded(activity));
        assertTrue("the full-screen button takes no tap", fullScreen.hasOnClickListeners());

        fullScreen.performClick();
        // Reads the intent that the tap asked Robolectric to start, without running the activity
        // itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened", started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(story.getObjectId(), started.getStringExtra("storyId"));
        assertEquals(episode.getObjectId(), started.getStringExtra("episodeId"));
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coverauthortest")
    public void theAuthorNameListsTheAuthorsStoriesAndTheirCoversOpen() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("chat");
        story.put("shortAuthor", "Mira Tan");
        story.save();
        // A second story by another author must stay off the author's list, so exactly one cover
        // is expected there.
        ParseObject other = new ParseObject("Story");
        other.put("textId", "lost-letters");
        other.put("title", "Lost letters");
        other.put("shortAuthor", "Bo Kim");
        other.put("contentType", "chat");
        other.save();
        MainActivity activity = ReaderJobsTest.openCard();
        // Keeps the first cover fragment so that the cover opened from the author list can be told
        // apart by identity.
        Fragment first = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> ReaderTest.coverLoaded(activity));
        TextView author = ReaderTest.frames(() -> activity.<TextView>findViewById(R.id.story_author), a -> a != null && "Mira Tan".contentEquals(a.getText()));
        assertEquals("Mira Tan", author.getText().toString());

        author.performClick();
        Fragment shown = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> f instanceof StoriesByAuthorFragment);
        assertTrue("shown: " + shown, shown instanceof StoriesByAuthorFragment);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        // Polls until the list has laid out its first row and the card view inside it exists.
        View card = ReaderTest.frames(() -> list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.cover_card) : null, c -> c != null);
        assertNotNull("the author's screen lists no cover", card);
        assertEquals("the author's covers", 1, list.getAdapter().getItemCount());

        card.performClick();
        // The new cover must be a different instance from the first and fully loaded before its
        // title is read.
        Fragment opened = DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true),
                f -> f instanceof CoverFragment && f != first && ReaderTest.coverLoaded(activity));
        assertTrue("shown: " + opened, opened instanceof CoverFragment && opened != first);
        TextView title = ReaderTest.frames(() -> opened.requireView().<TextView>findViewById(R.id.story_title), t -> t != null && t.getText().length() > 0);
        // Mira Tan's only story is the seeded one, so the reopened cover shows its title.
        assertEquals("Night train", title.getText().toString());
    }

    /** A WAV file of 30 s of silence (the store's trailer url points at it, as at a file on a server). */
    private static File trailerFile() throws IOException {
        // At 8000 samples per second for 30 s, the data holds 240,000 one-byte samples.
        int rate = 8000;
        int samples = rate * 30;
        // The standard 44-byte RIFF/WAVE header, little-endian throughout.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Fields in order: RIFF size 36 + 240,000 = 240,036; a 16-byte fmt chunk; PCM format 1;
        // one channel; 8000 Hz; a byte rate of 8000 (one byte per sample); block align 1; 8 bits
        // per sample; then a data chunk of 240,000 bytes.
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        File file = File.createTempFile("trailer", ".wav");
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            byte[] silence = new byte[samples];
            // 0x80 is the midpoint of unsigned 8-bit PCM, so every sample is silence.
            Arrays.fill(silence, (byte) 0x80);
            out.write(silence);
        }
        return file;
    }

    /** The title of the cover list's row at [position] (row 0 is the header), scrolled into view; null while not laid out. */
    private static String episodeTitleAt(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        if (list == null) return null;
        // Scrolling first makes the RecyclerView bind the row, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        // Idling 20 ms lets the scroll and layout run before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        TextView title = row == null ? null : row.itemView.findViewById(R.id.episode_title);
        return title == null ? null : title.getText().toString();
    }

    /** Whether [view] shows the drawable [id] (a resource's drawables share its cached state). */
    private static boolean shows(ImageView view, int id) {
        // getDrawable(id) returns a new drawable on each call, so the two drawables are never the
        // same object; their constant states are compared by identity instead.
        return view.getDrawable() != null
                && view.getDrawable().getConstantState() == view.getContext().getDrawable(id).getConstantState();
    }
}
