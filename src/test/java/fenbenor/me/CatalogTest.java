package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.entities.search.SearchFilters;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.CatalogApi;
import unnamed.DeepLinkHandler;
import unnamed.GridFragment;
import unnamed.ParseCloudApi;
import unnamed.SearchRequestBuilder;
import unnamed.Story;
import unnamed.WhiteShowcaseFragment;

/**
 * The all-books tab's catalog, from a store of three stories in two sections (the README's example store):
 * the showcase asks the backend for the sections ("sections"), the tabs show their titles, and a
 * section's grid shows its stories ("catalog"). Then, with the session that the start made ready, the
 * backend's search, like, rating and a catalog page in a language with no stories.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (a package of no class makes its key differ), so the app starts in a fresh process
// as on a device: where another test started the app before, the process-wide AccountSession never gets
// ready again.
@Config(instrumentedPackages = "fenbenor.me.catalogtest")
public class CatalogTest {
    @Test
    public void theStartShowsTheStoredStoriesInTheirSectionsAndTheBackendAnswersFromTheStore() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        AppStartTest.placeStore(CatalogTest.class.getResourceAsStream("/example-store.json"));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // Picasso's provider gives it the context that the covers' images load with.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        WhiteShowcaseFragment showcase = find(activity.getSupportFragmentManager(), WhiteShowcaseFragment.class);
        NavController tabs = showcase.getNavController();
        assertEquals(R.id.navigation_all_books, tabs.getGraph().getStartDestinationId());
        idleUntil(() -> tabTitles(activity).equals(Arrays.asList("New", "Audio")));
        assertEquals(R.id.navigation_all_books, tabs.getCurrentDestination().getId());
        idleUntil(() -> find(activity.getSupportFragmentManager(), GridFragment.class) != null);
        GridFragment grid = find(activity.getSupportFragmentManager(), GridFragment.class);
        assertEquals("new", grid.sectionId());
        // Its two stories are in its grid.
        idleUntil(() -> grid.getPagingAdapter().getItemCount() == 2);

        // A search for a word of one title finds that story alone ("searchV3").
        Map<?, ?> found = (Map<?, ?>) call((scope, c) -> ParseCloudApi.INSTANCE.searchStories(
                new SearchRequestBuilder("en", null, null, Arrays.asList(Story.contentTypes)), "train", new SearchFilters(), c));
        List<?> stories = (List<?>) found.get("stories");
        assertEquals(1, stories.size());
        assertEquals("Night train", ((Map<?, ?>) stories.get(0)).get("title"));
        // A like and a rating (as the end of an episode sends it) are stored and read back with the story.
        call((scope, c) -> ParseCloudApi.INSTANCE.setStoryLiked("st1", false, c));
        ParseCloud.callFunction("rateStory", Map.of("storyId", "st1", "rating", 4.5f));
        Map<?, ?> cover = (Map<?, ?>) ((List<?>) call((scope, c) -> ParseCloudApi.INSTANCE.fetchStories("night-train", c))).get(0);
        assertEquals(true, cover.get("isLiked"));
        assertEquals(4, cover.get("likes"));
        assertEquals(4.5, cover.get("rating"));
        // A language with no stories: the section's page holds no cover (the grid shows its empty row).
        Map<?, ?> page = (Map<?, ?>) ((List<?>) call((scope, c) -> new CatalogApi().getPage("new", 1, "de", null, c))).get(0);
        assertEquals(Collections.emptyList(), page.get("covers"));
    }

    @Test
    // A sandbox of its own, as the class's first test has.
    @Config(instrumentedPackages = "fenbenor.me.catalogmarks")
    public void aCardsMenuLikeAndReadLaterStoreTheGuestsMarksAndTheMenuShowsThem() throws Exception {
        ParseObject story = ReaderJobsTest.storeInSection("chat");
        MainActivity activity = DownloadsTest.launch(RuntimeEnvironment.getApplication());
        GridFragment grid = DownloadsTest.waitFor(() -> DownloadsTest.findGrid(activity.getSupportFragmentManager()),
                g -> g != null && g.getPagingAdapter().getItemCount() > 0);
        RecyclerView list = grid.getBinding().getRecyclerView();

        tapMenuItem(list, R.id.like);
        View screen = activity.getWindow().getDecorView();
        assertNotNull("no message", DownloadsTest.waitFor(() -> text(screen, "История добавлена в Понравилось"), v -> v != null));
        ParseObject mark = DownloadsTest.waitFor(() -> storedMark(story), m -> m != null && m.getBoolean("isLiked"));
        assertTrue("the like is not stored", mark != null && mark.getBoolean("isLiked"));
        assertEquals(R.drawable.ic_heart_filled, menuIcon(list, R.id.like));

        tapMenuItem(list, R.id.read_later);
        mark = DownloadsTest.waitFor(() -> storedMark(story), m -> m != null && m.getBoolean("isReadLater"));
        assertTrue("the read-later mark is not stored", mark != null && mark.getBoolean("isReadLater") && mark.getBoolean("isLiked"));
        assertEquals(R.drawable.ic_read_later_filled, menuIcon(list, R.id.read_later));
    }

    @Test
    // A sandbox of its own, as the test above: the app starts once in it.
    @Config(instrumentedPackages = "fenbenor.me.catalogsharetest")
    public void aCardMenusShareOpensTheShareSheetWithTheTitleAndTheStorysLink() throws Exception {
        ReaderJobsTest.storeInSection("chat");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = DownloadsTest.launch(app);
        GridFragment grid = DownloadsTest.waitFor(() -> DownloadsTest.findGrid(activity.getSupportFragmentManager()),
                g -> g != null && g.getPagingAdapter().getItemCount() > 0);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start itself asked for (the notification permission)
        }
        tapMenuItem(grid.getBinding().getRecyclerView(), R.id.share);

        Intent chooser = DownloadsTest.waitFor(() -> shadowOf(activity).getNextStartedActivity(), started -> started != null);
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Night train"));
        String link = text.substring(text.indexOf("https://"));
        assertEquals("night-train", DeepLinkHandler.extractStoryId(Uri.parse(link)));
    }

    /** Opens the first card's dots menu and taps its item [id]. */
    private static void tapMenuItem(RecyclerView list, int id) {
        ListView items = openMenu(list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id) items.performItemClick(null, i, i);
        }
    }

    /** The resource that the first card's menu, opened again, shows as item [id]'s icon. */
    private static int menuIcon(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = openMenu(list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) items.getAdapter().getItem(i);
            if (item.getItemId() == id) return shadowOf(item.getIcon()).getCreatedFromResId();
        }
        return 0;
    }

    private static ListView openMenu(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(popup.getContentView(), ListView.class, v -> true);
    }

    private static View text(View screen, String message) {
        return find(screen, TextView.class, v -> message.contentEquals(v.getText()));
    }

    private static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        if (type.isInstance(view) && match.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The session user's (the guest's) mark of [story]. */
    private static ParseObject storedMark(ParseObject story) {
        try {
            return ParseQuery.getQuery("StoryMark").whereEqualTo("story", story).whereEqualTo("user", ParseUser.getCurrentUser()).getFirst();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object call(Function2<CoroutineScope, Continuation<? super Object>, Object> suspending) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, suspending);
    }

    private static List<String> tabTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper while the cloud call's background thread answers, until [done] holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 60 s");
    }
}
