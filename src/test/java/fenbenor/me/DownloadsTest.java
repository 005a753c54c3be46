/*
 * Runs the app offline with one story's download already on disk, then checks two screens.
 * startOfflineWithADownload turns the network off and writes the download before launch starts the
 * activity, so both are in place when the app first reads them. waitFor then idles the main looper
 * while background reads finish, and find and findGrid search the fragment tree for the screen
 * under test.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.CoverFragment;
import unnamed.CoverStateTypesKt;
import unnamed.CoverViewModel;
import unnamed.GridFragment;

/**
 * Downloads for an unpaid user whose device has no network, with a story downloaded earlier where the program keeps
 * it (files/downloaded_stories/<textId>/: its manifest and the files it names): the i-reading tab has no downloaded
 * section; the cover of a story not downloaded opens without its story.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DownloadsTest {
    static final String TEXT_ID = "night-train";
    static final String OBJECT_ID = "Xq7NightTrain";

    @Test
    public void unpaidUserGetsNoDownloadedSectionOnTheIReadingTab() throws Exception {
        Application app = startOfflineWithADownload();
        MainActivity activity = launch(app);
        activity.findViewById(R.id.navigation_i_reading).performClick();
        // Waits until the i-reading fragment exists and has its view, since the tabs are read from
        // that view.
        Fragment tab = waitFor(() -> find(activity.getSupportFragmentManager()), f -> f != null && f.getView() != null);
        TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The exact list is compared, so any extra tab, such as one for downloads, fails the
        // equality.
        assertEquals(Arrays.asList("Я читаю", "Прочитанное"), titles);
    }

    @Test
    // A sandbox of its own: the catalog shows its covers only where the app starts in a fresh process (CatalogTest).
    @Config(instrumentedPackages = "fenbenor.me.downloadstest")
    public void anOfflineCoverOfAStoryThatIsNotDownloadedOpensWithoutItsStory() throws Exception {
        AppStartTest.placeStore(DownloadsTest.class.getResourceAsStream("/example-store.json"));
        Application app = startOfflineWithADownload();
        // A failure that no one handles on the main thread would end the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        // Collects failures that reach this thread's uncaught handler; the finally block removes
        // the handler whatever happens, and the list is checked only after that.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity activity = launch(app);
            GridFragment grid = waitFor(() -> findGrid(activity.getSupportFragmentManager()),
                    g -> g != null && g.getPagingAdapter().getItemCount() == 2);
            RecyclerView list = grid.getBinding().getRecyclerView();
            // Measuring and laying the list out at a phone-sized 1080×1920 makes it bind its view
            // holders; without a layout, findViewHolderForAdapterPosition finds none.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            // The second cover (the store's order): Lost letters, which is not downloaded.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover_card).performClick();
            Fragment shown = waitFor(() -> activity.getNavigator().currentFragment(true), f -> f instanceof CoverFragment);
            assertTrue("shown: " + shown, shown instanceof CoverFragment);
            assertEquals("lost-letters", ((CoverFragment) shown).getStoryId());
            CoverViewModel model = ((CoverFragment) shown).getCoverViewModel();
            // The look-up of the downloaded copy runs in the model's scope, off the main thread: wait until it is over.
            Job scope = JobKt.getJob(ViewModelKt.getViewModelScope(model).getCoroutineContext());
            // Done when the job has no children left, that is, when the look-up's coroutine is
            // over.
            waitFor(() -> scope.getChildren().iterator().hasNext(), running -> !running);
            // The story resource holds no data, so the cover has no story for lost-letters.
            assertNull(CoverStateTypesKt.dataOrNull(model.getStoryResource().getValue()));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /**
     * Turns the default network off and writes the download before any activity starts, then
     * returns the application for launch.
     */
    static Application startOfflineWithADownload() throws IOException, JSONException {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        File dir = new File(app.getFilesDir(), "downloaded_stories/" + TEXT_ID);
        dir.mkdirs();
        // The manifest carries the story's JSON as a string and names the two metadata files by
        // paths relative to its folder; those files are written next to it.
        JSONObject manifest = new JSONObject().put("rawParseJson", storyJson().toString()).put("textId", TEXT_ID)
                .put("storyObjectId", OBJECT_ID).put("downloadedAtMillis", 1765000000000L).put("schemaVersion", 2)
                .put("storyMetadataPath", "story.json").put("episodesMetadataPath", "episodes.json");
        Files.write(new File(dir, "manifest.json").toPath(), manifest.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "story.json").toPath(), storyJson().toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "episodes.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        return app;
    }

    /**
     * Built fresh on each call: one copy is embedded in the manifest, and the other is written as
     * story.json.
     */
    static JSONObject storyJson() throws JSONException {
        return new JSONObject().put("className", "Story").put("objectId", OBJECT_ID).put("textId", TEXT_ID)
                .put("title", "Night train");
    }

    static MainActivity launch(Application app) {
        // Both providers are set up before the activity, as the process would start them on a
        // device.
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // Picasso's provider gives it the context (the end-of-episode screen loads its covers through it).
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Idles the main thread (the storage reads files on IO threads) until [done] holds, a minute at most. */
    static <T> T waitFor(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        T current = value.get();
        // At most 1200 rounds of 50 ms, about a minute; the value is checked before the first
        // sleep, so a value that is already done returns at once.
        for (int i = 0; i < 1200 && !done.test(current); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            current = value.get();
        }
        // Returns the last value even when done never held, so callers assert on it with their own
        // message.
        return current;
    }

    static GridFragment findGrid(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // A grid whose view is not yet created is passed over, but its children are still
            // searched.
            if (f instanceof GridFragment && f.getView() != null) return (GridFragment) f;
            // Depth-first: a fragment's children are searched before its later siblings, and the
            // first match wins.
            GridFragment inner = findGrid(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    static Fragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Unlike findGrid, returns the fragment whether or not its view exists; waitFor's
            // predicate checks the view.
            if (f instanceof IReadingFragment) return f;
            Fragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
