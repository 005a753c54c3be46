package fenbenor.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.offline.DownloadedStoryManifest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.CoverFragment;
import unnamed.DownloadedStoriesJoinsKt;
import unnamed.GridFragment;
import unnamed.StoryFragment;

/**
 * A story downloaded from its card's dots menu on the all-books grid (unpaid user): its data and its episode's
 * audio (a local file the store's episode names) land in files/downloaded_stories/<textId>/; read from its cover
 * and no longer on the server, the story is reopened by the relaunch in the reader from that copy.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: the app starts in a fresh process, as CatalogTest's does.
@Config(instrumentedPackages = "fenbenor.me.storydownloadtest")
public class StoryDownloadTest {
    @Test
    public void aStoryDownloadedFromItsCardMenuOpensOffline() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        File audio = new File(app.getCacheDir(), "knock.mp3");
        byte[] sound = {1, 2, 3, 4};
        Files.write(audio.toPath(), sound);
        ParseObject section = new ParseObject("Section");
        section.put("title", "New");
        section.put("index", 1);
        section.save();
        ParseObject story = new ParseObject("Story");
        story.put("textId", "night-train");
        story.put("title", "Night train");
        story.put("contentType", "chat");
        story.put("episodesCount", 1);
        story.put("sections", Collections.singletonList(section.getObjectId()));
        story.save();
        ParseObject episode = new ParseObject("Episode");
        episode.put("story", story);
        episode.put("order", 1);
        episode.put("isFree", true);
        episode.put("app_version", "android-445");
        episode.put("voiceFileURL", audio.toURI().toString());
        episode.put("content", Arrays.asList(Collections.singletonMap("text", "Someone keeps knocking.")));
        episode.save();
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");

        MainActivity activity = DownloadsTest.launch(app);
        GridFragment grid = DownloadsTest.waitFor(() -> find(activity.getSupportFragmentManager()),
                g -> g != null && g.getPagingAdapter().getItemCount() > 0);
        RecyclerView list = grid.getBinding().getRecyclerView();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.download) items.performItemClick(null, i, i);
        }

        File dir = new File(app.getFilesDir(), "downloaded_stories/night-train");
        DownloadsTest.waitFor(() -> new File(dir, "manifest.json").exists(), done -> done);
        // The menu's download action ends by opening the story's cover, on the main looper once the copy is stored: it
        // runs on this screen before the relaunch, else it comes late and opens the cover over the relaunched reader.
        DownloadsTest.waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof CoverFragment);
        JSONObject manifest = new JSONObject(new String(Files.readAllBytes(new File(dir, "manifest.json").toPath()), StandardCharsets.UTF_8));
        File saved = new File(dir, manifest.getJSONObject("audioFiles").getString("0"));
        assertArrayEquals(sound, Files.readAllBytes(saved.toPath()));
        // The downloaded stories' page (premium-only, as DownloadsTest shows) lists the storage's manifests: it is there.
        List<?> downloaded = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, c) ->
                        DownloadedStoriesJoinsKt.loadAllManifests(activity.getDownloadedStoryStorage(), c));
        assertEquals("night-train", ((DownloadedStoryManifest) downloaded.get(0)).getTextId());

        // The user reads the story from its cover; then the server no longer has it, and nothing read from it is cached.
        StoryFragment reader = (StoryFragment) ReaderTest.read(activity);
        DownloadsTest.waitFor(() -> EpisodeEndTest.listed(reader), l -> !l.isEmpty());
        activity.finish();
        episode.delete();
        story.delete();
        ParseQuery.clearAllCachedResults();
        MainActivity relaunched = DownloadsTest.launch(app);
        Fragment shown = DownloadsTest.waitFor(() -> relaunched.getNavigator().currentFragment(true), f -> f instanceof StoryFragment);
        assertTrue("shown: " + shown, shown instanceof StoryFragment);
        assertEquals("night-train", ((StoryFragment) shown).textId());
    }

    private static GridFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GridFragment && fragment.getView() != null) return (GridFragment) fragment;
            GridFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
