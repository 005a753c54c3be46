package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ChatType;
import unnamed.CoverFragment;
import unnamed.SearchCorrectedResults;
import unnamed.SearchSort;
import unnamed.SearchViewModel;
import unnamed.StorySummary;
import unnamed.SuggestionsState;

/**
 * The search tab on a store of two stories whose titles start with "Sea", a chat story with a free episode and an
 * audio story (a found story shows only with a cover image), and two tracked searches, "sea" and "umbrella": the
 * empty query shows them as trending chips ("searchV3Trending"); a tapped chip searches ("searchV3"): "umbrella"
 * finds nothing and shows the empty state, "sea" finds both stories; the filters sheet's result (audio stories only)
 * searches again and shows the audio story alone. Typing "sea" suggests both titles ("searchV3Suggest"), and a
 * tapped suggestion opens its story's cover.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own: the app starts in a fresh process, as CatalogTest's does.
@Config(instrumentedPackages = "fenbenor.me.searchfiltertest")
public class SearchFilterTest {
    @Test
    public void tappedChipsSearchTheFilterNarrowsAndATappedSuggestionOpensItsStory() throws Exception {
        SearchFragment search = start();
        MainActivity activity = (MainActivity) search.requireActivity();
        SearchViewModel model = search.getSearchViewModel();
        RecyclerView list = search.requireView().findViewById(R.id.search_list);
        tap(list, "umbrella");
        String empty = search.getString(R.string.search_empty_subtitle_query);
        idleUntil(() -> shows(list, empty) != null, model);

        View clear = search.requireView().findViewById(R.id.clear);
        clear.performClick();
        idleUntil(() -> shows(list, "sea") != null, model);
        tap(list, "sea");
        idleUntil(() -> storiesFound(model) == 2, model);

        // The filters sheet's own choices are not driven here: its result is handed as the sheet hands it.
        Bundle result = new Bundle();
        result.putParcelable("search_filters", new SearchFilters(SearchSort.RELEVANCE,
                Collections.singleton(ChatType.audioStory), null, null, null, null));
        search.getParentFragmentManager().setFragmentResult("search_filters_result", result);
        idleUntil(() -> storiesFound(model) == 1, model);
        SearchCorrectedResults shown = (SearchCorrectedResults) model.getState().getValue().getContent();
        assertEquals("Sea voices", shown.snapshot().getResults().getStories().get(0).getCover().getTitle());

        clear.performClick();
        EditText field = search.requireView().findViewById(R.id.search_field);
        field.requestFocus();
        field.getText().append("sea");
        idleUntil(() -> model.getState().getValue().getContent() instanceof SuggestionsState
                && ((SuggestionsState) model.getState().getValue().getContent()).getItems().size() == 2
                && list.findViewById(R.id.suggestion_title) != null, model);
        HashSet<String> suggested = new HashSet<>();
        for (Object item : ((SuggestionsState) model.getState().getValue().getContent()).getItems()) {
            suggested.add(((StorySummary) item).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("Sea train", "Sea voices")), suggested);
        tap(list, "Sea train");
        idleUntil(() -> activity.getNavigator().currentFragment(true) instanceof CoverFragment);
        assertEquals("sea-train", activity.getNavigator().currentFragment(true).getArguments().getString("story"));
    }

    /** Starts the app on the store, opens the search tab and waits for its trending chips. */
    private static SearchFragment start() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        JSONObject store = new JSONObject().put("classes", new JSONObject().put("Story", new JSONObject()
                .put("s1", new JSONObject().put("textId", "sea-train").put("title", "Sea train").put("contentType", "chat")
                        .put("coverImage", "file:///sea-train.png"))
                .put("s2", new JSONObject().put("textId", "sea-voices").put("title", "Sea voices").put("contentType", "audioStory")
                        .put("coverImage", "file:///sea-voices.png")))
                .put("Episode", new JSONObject().put("ep1", new JSONObject().put("order", 1).put("isFree", true)
                        .put("app_version", "android-445").put("story", new JSONObject().put("__type", "Pointer")
                                .put("className", "Story").put("objectId", "s1"))))
                .put("SearchEvent", new JSONObject()
                        .put("e1", new JSONObject().put("text", "sea").put("device", "d1"))
                        .put("e2", new JSONObject().put("text", "sea").put("device", "d2"))
                        .put("e3", new JSONObject().put("text", "umbrella").put("device", "d3"))));
        AppStartTest.placeStore(new ByteArrayInputStream(store.toString().getBytes(StandardCharsets.UTF_8)));
        Application app = RuntimeEnvironment.getApplication();
        // The device is online (the cover loads its story from the network).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idleUntil(() -> activity.findViewById(R.id.navigation_search) != null);
        activity.findViewById(R.id.navigation_search).performClick();
        idleUntil(() -> find(activity.getSupportFragmentManager()) != null);
        SearchFragment search = find(activity.getSupportFragmentManager());
        RecyclerView list = search.requireView().findViewById(R.id.search_list);
        idleUntil(() -> shows(list, "sea") != null && shows(list, "umbrella") != null, search.getSearchViewModel());
        return search;
    }

    /** Taps the list's view that shows [text] (a chip, or the row that holds the text). */
    private static void tap(RecyclerView list, String text) {
        View view = shows(list, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The text view that shows [text] in the list's laid-out rows (not those animating out), or null. */
    private static View shows(RecyclerView list, String text) {
        RecyclerView.LayoutManager rows = list.getLayoutManager();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View found = textView(rows.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** Runs the main looper (and its frames) while the cloud calls' background threads answer, until [done] holds. */
    private static void idleUntil(BooleanSupplier done, SearchViewModel model) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 60 s" + (model == null ? "" : ": " + model.getState().getValue().getContent()));
    }
}
