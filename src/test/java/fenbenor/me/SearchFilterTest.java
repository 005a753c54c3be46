package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import fenbenor.me.entities.search.SearchFilters;
import fenbenor.me.presentation.fragments.main.SearchFragment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.ChatType;
import unnamed.IdleSearchState;
import unnamed.SearchCorrectedResults;
import unnamed.SearchRequestData;
import unnamed.SearchSort;
import unnamed.SearchViewModel;
import unnamed.StorySummary;
import unnamed.SuggestionsState;

/**
 * The search tab on a store of two stories whose titles start with "Sea", a chat and an audio story (a found
 * story shows only with a cover image), and one tracked search: the empty query shows that search as trending
 * ("searchV3Trending"); typing "sea" suggests both titles ("searchV3Suggest"); a search for "sea" shows both
 * ("searchV3"); the filters sheet's result (audio stories only) searches again and shows the audio story alone.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: the app starts in a fresh process, as CatalogTest's does.
@Config(instrumentedPackages = "fenbenor.me.searchfiltertest")
public class SearchFilterTest {
    @Test
    public void emptyQueryTrendsTypingSuggestsAndTheFilterNarrowsTheResults() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        JSONObject store = new JSONObject().put("classes", new JSONObject().put("Story", new JSONObject()
                .put("s1", new JSONObject().put("textId", "sea-train").put("title", "Sea train").put("contentType", "chat")
                        .put("coverImage", "file:///sea-train.png"))
                .put("s2", new JSONObject().put("textId", "sea-voices").put("title", "Sea voices").put("contentType", "audioStory")
                        .put("coverImage", "file:///sea-voices.png")))
                .put("SearchEvent", new JSONObject().put("e1", new JSONObject().put("text", "sea voices").put("device", "d1"))));
        AppStartTest.placeStore(new ByteArrayInputStream(store.toString().getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idleUntil(() -> activity.findViewById(R.id.navigation_search) != null);
        activity.findViewById(R.id.navigation_search).performClick();
        idleUntil(() -> find(activity.getSupportFragmentManager()) != null);
        SearchFragment search = find(activity.getSupportFragmentManager());
        SearchViewModel model = search.getSearchViewModel();
        idleUntil(() -> model.getCurrentQuery() != null);
        idleUntil(() -> model.getState().getValue().getContent() instanceof IdleSearchState
                && !((IdleSearchState) model.getState().getValue().getContent()).getTrending().isEmpty(), model);
        assertEquals("sea voices", ((IdleSearchState) model.getState().getValue().getContent()).getTrending().get(0).getQuery());

        EditText field = search.requireView().findViewById(R.id.search_field);
        field.requestFocus();
        field.getText().append("sea");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil(() -> model.getState().getValue().getContent() instanceof SuggestionsState
                && ((SuggestionsState) model.getState().getValue().getContent()).getItems().size() == 2, model);
        HashSet<String> suggested = new HashSet<>();
        for (Object item : ((SuggestionsState) model.getState().getValue().getContent()).getItems()) {
            suggested.add(((StorySummary) item).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Sea train", "Sea voices")), suggested);

        // The screen's own submit (a query chip's, SearchActionFunction kind 17) is bound nowhere: submit as it does.
        SearchFilters none = new SearchFilters(SearchSort.RELEVANCE, Collections.emptySet(), null, null, null, null);
        model.submitSearch(new SearchRequestData(model.getCurrentQuery(), "sea", "sea", none, null),
                model.getSessionIdHolder().currentId(), false);
        idleUntil(() -> storiesFound(model) == 2, model);

        Bundle result = new Bundle();
        result.putParcelable("search_filters", new SearchFilters(SearchSort.RELEVANCE,
                Collections.singleton(ChatType.audioStory), null, null, null, null));
        search.getParentFragmentManager().setFragmentResult("search_filters_result", result);
        idleUntil(() -> storiesFound(model) == 1, model);
        SearchCorrectedResults shown = (SearchCorrectedResults) model.getState().getValue().getContent();
        assertEquals("Sea voices", shown.snapshot().getResults().getStories().get(0).getCover().getTitle());
    }

    /** The stories of the shown result page, or -1 while none is shown. */
    private static int storiesFound(SearchViewModel model) {
        Object content = model.getState().getValue().getContent();
        return content instanceof SearchCorrectedResults
                ? ((SearchCorrectedResults) content).snapshot().getResults().getStories().size() : -1;
    }

    private static SearchFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SearchFragment && fragment.getView() != null) return (SearchFragment) fragment;
            SearchFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, null);
    }

    /** Runs the main looper while the cloud calls' background threads answer, until [done] holds. */
    private static void idleUntil(BooleanSupplier done, SearchViewModel model) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 60 s" + (model == null ? "" : ": " + model.getState().getValue().getContent()));
    }
}
