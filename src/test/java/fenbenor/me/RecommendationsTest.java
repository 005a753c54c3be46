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

import unnamed.RecommendFragment;
import unnamed.ShelvesAdapter;

/**
 * The recommendations page ("rec-sys" section) on a store of two stories: the all-books tab opens it,
 * and its list shows the recommended shelf ("shelves") with both stories, most liked first.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: the app starts in a fresh process, as CatalogTest's does.
@Config(instrumentedPackages = "fenbenor.me.recommendationstest")
public class RecommendationsTest {
    @Test
    public void theRecommendationsPageListsTheStoredStories() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        JSONObject store = new JSONObject().put("classes", new JSONObject()
                .put("Section", new JSONObject().put("rec-sys", new JSONObject().put("title", "For you").put("index", 0)))
                .put("Story", new JSONObject()
                        .put("s1", new JSONObject().put("textId", "night-train").put("title", "Night train").put("likes", 3))
                        .put("s2", new JSONObject().put("textId", "sea-voices").put("title", "Sea voices").put("likes", 9))));
        AppStartTest.placeStore(new ByteArrayInputStream(store.toString().getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        idleUntil(() -> find(activity.getSupportFragmentManager()) != null);
        RecyclerView list = find(activity.getSupportFragmentManager()).requireView().findViewById(R.id.rv_recommend);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShelvesAdapter shelves = (ShelvesAdapter) list.getAdapter();
        assertEquals("rec-sys", shelves.getShelves().get(0).getId());
        assertEquals("Sea voices", shelves.getShelves().get(0).getCovers().get(0).getTitle());
        assertEquals("Night train", shelves.getShelves().get(0).getCovers().get(1).getTitle());
    }

    private static RecommendFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RecommendFragment && fragment.getView() != null) return (RecommendFragment) fragment;
            RecommendFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper while the cloud calls' background threads answer, until [done] holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 30 s");
    }
}
