package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The cover's taps on a story of the Parse store, from its catalog card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class CoverTest {
    // Each test method starts the app in a sandbox of its own: @Config(instrumentedPackages = "fenbenor.me.<unique>").
    // Add imports above as needed, keeping them sorted; add your methods below.

    @Test
    @Config(instrumentedPackages = "fenbenor.me.coveraudiotrailertest")
    public void theTrailerButtonPlaysTheStorysAudioTrailer() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("audioStory");
        story.put("audioTrailerURL", trailerFile().toURI().toString());
        story.save();
        MainActivity activity = ReaderJobsTest.openCard();
        View button = trailerFrames(() -> activity.findViewById(R.id.play_audio_trailer),
                b -> b != null && b.getVisibility() == View.VISIBLE && ReaderTest.coverLoaded(activity));
        assertNotNull("no trailer button", button);
        TextView text = activity.findViewById(R.id.audio_trailer_text);
        assertEquals(activity.getString(R.string.dialog_story_playTrailer), text.getText().toString());

        button.performClick();
        String stop = activity.getString(R.string.dialog_story_stop);
        trailerFrames(() -> ((TextView) activity.findViewById(R.id.audio_trailer_text)).getText().toString(), stop::equals);
        assertEquals("the trailer does not play", stop, ((TextView) activity.findViewById(R.id.audio_trailer_text)).getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.covervideotrailertest")
    public void theFullScreenButtonOpensTheTrailersEpisodeInTheVideoScreen() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("video");
        ParseObject episode = ParseQuery.getQuery("Episode").getFirst();
        episode.put("videoEpisodesUrl", "file:///missing/night-train-1.mp4");
        episode.save();
        MainActivity activity = ReaderJobsTest.openCard();
        View fullScreen = trailerFrames(() -> activity.findViewById(R.id.button_full_screen),
                b -> b != null && b.hasOnClickListeners() && ReaderTest.coverLoaded(activity));
        assertTrue("the full-screen button takes no tap", fullScreen.hasOnClickListeners());

        fullScreen.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened", started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(story.getObjectId(), started.getStringExtra("storyId"));
        assertEquals(episode.getObjectId(), started.getStringExtra("episodeId"));
    }

    /** A WAV file of 30 s of silence (the store's trailer url points at it, as at a file on a server). */
    private static File trailerFile() throws IOException {
        int rate = 8000;
        int samples = rate * 30;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        File file = File.createTempFile("trailer", ".wav");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            byte[] silence = new byte[samples];
            Arrays.fill(silence, (byte) 0x80);
            out.write(silence);
        }
        return file;
    }

    /** Runs the main looper and its clock (the cover lays out rows in frames, the trailer's state is read twice a second) until [done] holds, a minute at most. */
    private static <T> T trailerFrames(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        T current = value.get();
        for (int i = 0; i < 1200 && !done.test(current); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            current = value.get();
        }
        return current;
    }
}
