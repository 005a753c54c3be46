/*
 * Builds a two-episode video story in the Parse store, starts VideoActivity directly with the
 * extras the screen reads, and checks what the screen does with the first episode. openEpisode
 * prepares the store and the activity. awaitPlayer polls in real time because the episode load
 * runs off the main thread, and it also detects the player swap after the next button. The free
 * flag is written both to the first episode record and to the intent, so each test keeps the two
 * in agreement.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.parse.ParseObject;

import fenbenor.me.features.video.presentation.VideoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The manifest's video screen, opened with the intent the story router makes for an episode (story, episode, its
 * index, whether it is free): a free episode's video, read from the Parse store, is loaded into the screen's player,
 * not started, and the next button loads the story's next episode; a locked one, for an unpaid user with no ad to show, closes the screen with no player.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PlaybackTest {
    /**
     * The tests only compare these strings with the loaded media item's URI.
     */
    private static final String VIDEO = "file:///missing/night-train-1.mp4";
    private static final String NEXT_VIDEO = "file:///missing/night-train-2.mp4";

    @Test
    public void freeEpisodeVideoIsLoadedIntoThePlayerAndNextLoadsTheFollowingOne() throws Exception {
        VideoActivity screen = openEpisode(true);
        PlayerView view = screen.findViewById(R.id.player_view);
        // With old null, the first player the view gets is accepted.
        Player player = awaitPlayer(view, null);
        MediaItem item = player.getCurrentMediaItem();
        assertEquals(VIDEO, item.localConfiguration.uri.toString());
        assertEquals("Night train", String.valueOf(item.mediaMetadata.title));
        assertFalse(player.getPlayWhenReady());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.mb_next).performClick();
        // The next button must put a different Player object on the view. The wait compares by
        // identity, so the same player with a new item would time out and fail here.
        Player next = awaitPlayer(view, player);
        assertEquals(NEXT_VIDEO, next.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void lockedEpisodeClosesForAnUnpaidUserWithoutAnAd() throws Exception {
        VideoActivity screen = openEpisode(false);
        // Only main-looper time moves here, two seconds of it, with no real-time sleep, unlike
        // awaitPlayer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        assertNull(((PlayerView) screen.findViewById(R.id.player_view)).getPlayer());
    }

    /** The player the view shows once the episode's load (on background threads) is done, other than old. */
    private static Player awaitPlayer(PlayerView view, Player old) throws InterruptedException {
        // Up to 1500 rounds of idle plus a 20 ms sleep, about 30 s of real time. idle runs only
        // tasks already due and does not advance the looper clock.
        for (int i = 0; i < 1500 && (view.getPlayer() == null || view.getPlayer() == old); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no player for the episode", view.getPlayer());
        // Compares by identity; when old is null this only repeats the null check.
        assertTrue("the player did not change", view.getPlayer() != old);
        return view.getPlayer();
    }

    private static VideoActivity openEpisode(boolean free) throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        // Forces the lazily loaded application (LazyLoad.ON) to be created before the Parse saves
        // below.
        RuntimeEnvironment.getApplication();
        ParseObject story = new ParseObject("Story");
        story.put("textId", "night-train");
        story.put("title", "Night train");
        story.put("contentType", "video");
        // Two episodes, with orders 1 and 2. The second is always free, so in the free test the
        // next button has a playable episode to load.
        story.put("episodesCount", 2);
        story.save();
        ParseObject episode = new ParseObject("Episode");
        episode.put("story", story);
        episode.put("order", 1);
        episode.put("isFree", free);
        episode.put("videoEpisodesUrl", VIDEO);
        episode.save();
        ParseObject second = new ParseObject("Episode");
        second.put("story", story);
        second.put("order", 2);
        second.put("isFree", true);
        second.put("videoEpisodesUrl", NEXT_VIDEO);
        second.save();
        // episodeIndex counts from 0, so 0 is the episode whose order in the store is 1.
        // episodesCount 2 matches the story's field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("storyTextId", "night-train")
                .putExtra("storyId", story.getObjectId())
                .putExtra("episodeId", episode.getObjectId())
                .putExtra("episodeIndex", 0)
                .putExtra("isFree", free)
                .putExtra("episodesCount", 2)
                .putExtra("storyTitle", "Night train");
        // setup runs the activity through create, start and resume, and the idle that follows runs
        // what those steps posted to the main looper.
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
