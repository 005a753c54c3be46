package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import com.google.android.material.tabs.TabLayout;

import fenbenor.me.framework.Shelve;

import unnamed.GridFragment;
import unnamed.RecommendFragment;
import unnamed.ShelvesAdapter;

/**
 * A catalog section's page, from a store of one section of 25 stories: the all-books tab's grid shows
 * the first page of 20 covers ("catalog", page 1); scrolled to its end, it loads page 2 and shows all 25.
 * The store's "rec-sys" section is the shelves page: its shelf of the section shows the stored stories ("shelves").
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: the app starts in a fresh process, as CatalogTest's does.
@Config(instrumentedPackages = "fenbenor.me.sectionpagetest")
public class SectionPageTest {
    @Test
    public void scrolledToItsEndTheSectionsGridLoadsItsNextPage() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        JSONObject stories = new JSONObject();
        for (int i = 1; i <= 25; i++) {
            stories.put("s" + i, new JSONObject().put("textId", "story-" + i).put("title", "Story " + i)
                    .put("sections", new JSONArray().put("new")).put("likes", i));
        }
        JSONObject store = new JSONObject().put("classes", new JSONObject()
                .put("Section", new JSONObject().put("new", new JSONObject().put("title", "New").put("index", 1))
                        .put("rec-sys", new JSONObject().put("title", "For you").put("index", 2)))
                .put("Story", stories));
        AppStartTest.placeStore(new ByteArrayInputStream(store.toString().getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The covers' images load through Picasso, which its provider hands the context.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        idleUntil(() -> find(activity.getSupportFragmentManager()) != null);
        GridFragment grid = find(activity.getSupportFragmentManager());
        assertEquals("new", grid.sectionId());
        idleUntil(() -> grid.getPagingAdapter().getItemCount() > 0);
        assertEquals(20, grid.getPagingAdapter().getItemCount());
        RecyclerView list = grid.getBinding().getRecyclerView();
        list.scrollToPosition(19);
        idleUntil(() -> grid.getPagingAdapter().getItemCount() == 25);

        // The "rec-sys" tab shows the shelves: the section's shelf holds its stored stories, the recommended
        // shelf every story, most liked first.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("For you", String.valueOf(tabs.getTabAt(1).getText()));
        tabs.getTabAt(1).select();
        idleUntil(() -> shelves(activity.getSupportFragmentManager()) != null
                && !shelves(activity.getSupportFragmentManager()).getShelves().isEmpty());
        List<Shelve> shown = shelves(activity.getSupportFragmentManager()).getShelves();
        assertEquals("New", shown.get(0).getTitle());
        assertEquals(10, shown.get(0).getCovers().size());
        assertEquals("Story 25", shown.get(1).getCovers().get(0).getTitle());
    }

    private static ShelvesAdapter shelves(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RecommendFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv_recommend);
                return (ShelvesAdapter) list.getAdapter();
            }
            ShelvesAdapter inner = shelves(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static GridFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GridFragment && fragment.getView() != null) return (GridFragment) fragment;
            GridFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper while the cloud calls' background threads answer, until [done] holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 60 s");
    }
}
