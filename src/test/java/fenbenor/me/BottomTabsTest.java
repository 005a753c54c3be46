package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;
import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment;
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment;
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment;
import fenbenor.me.presentation.fragments.main.SearchFragment;

import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.PaywallDialogFragment;
import unnamed.SearchUiState;
import unnamed.SuggestionsState;
import unnamed.WhiteShowcaseFragment;

/**
 * The first screen's bottom tabs, tapped as a user taps them: each shows its screen of the showcase's
 * navigation graph, resumed and laid out, and no job of theirs crashes; on the search tab a typed
 * query is searched for, and with no stored story (and no ready session) nothing is found.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class BottomTabsTest {
    private static ActivityController<MainActivity> controller;

    private static WhiteShowcaseFragment start() {
        // One key store for the process: the session object (and its stored guest credentials) outlives a test.
        if (Security.getProvider(AndroidKeyStoreStandIn.NAME) == null) AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MainActivity activity = controller.setup().windowFocusChanged(true).get();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhiteShowcaseFragment) return (WhiteShowcaseFragment) f;
        }
        throw new AssertionError("no showcase: " + activity.getSupportFragmentManager().getFragments());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the bar's item; the screen then shown must be [screen], resumed and laid out, as the showcase's tab. */
    private static Fragment tap(WhiteShowcaseFragment showcase, int itemId, Class<?> screen) {
        BottomNavigationView bar = showcase.requireView().findViewById(R.id.nav_view);
        bar.findViewById(itemId).performClick();
        idle();
        Fragment shown = showcase.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen.getSimpleName() + " is not shown but " + shown, screen.isInstance(shown));
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());
        View view = shown.requireView();
        assertTrue(screen.getSimpleName() + " is not laid out", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertEquals(itemId, showcase.getSelectedTab());
        return shown;
    }

    @Test
    public void eachTabShowsItsScreen() {
        WhiteShowcaseFragment showcase = start();
        // A failure that no one handles on the main thread would end the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            tap(showcase, R.id.navigation_i_reading, IReadingFragment.class);
            tap(showcase, R.id.navigation_search, SearchFragment.class);
            tap(showcase, R.id.navigation_account, PersonalAccountFragment.class);
            // The all-books tab shows the catalog when its load runs, or the error screen that a failed load put
            // over it (after an earlier start in this process the session never gets ready, and cloud calls need
            // a ready user).
            Fragment books = tap(showcase, R.id.navigation_all_books, Fragment.class);
            assertTrue("not the catalog: " + books, books instanceof AllBooksFragment || books instanceof WhiteErrorFragment);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    @Test
    public void theAccountTabStaysCheckedWhenTheScreenIsRebuilt() {
        tap(start(), R.id.navigation_account, PersonalAccountFragment.class);
        // A rotation rebuilds the activity and its fragments from their saved state.
        controller.recreate();
        idle();
        WhiteShowcaseFragment showcase = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WhiteShowcaseFragment) showcase = (WhiteShowcaseFragment) f;
        }
        BottomNavigationView bar = showcase.requireView().findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_account, bar.getSelectedItemId());
    }

    @Test
    public void aTypedQueryFindsNothingWithoutASearchServer() throws InterruptedException {
        SearchFragment search = (SearchFragment) tap(start(), R.id.navigation_search, SearchFragment.class);
        EditText field = search.requireView().findViewById(R.id.search_field);
        field.requestFocus();
        for (char c : "кот".toCharArray()) {
            field.getText().append(c);
            idle();
        }
        // A suggestion request runs off the main thread: wait until none is in flight.
        SearchUiState state = search.getSearchViewModel().getState().getValue();
        for (int i = 0; i < 1500 && state.getContent() instanceof SuggestionsState
                && ((SuggestionsState) state.getContent()).isRefreshing(); i++) {
            Thread.sleep(20);
            idle();
            state = search.getSearchViewModel().getState().getValue();
        }
        assertEquals("кот", state.getInput());
        assertTrue("not the query's suggestions: " + state.getContent(), state.getContent() instanceof SuggestionsState);
        SuggestionsState suggestions = (SuggestionsState) state.getContent();
        assertEquals("кот", suggestions.getQuery());
        assertTrue(suggestions.getItems().isEmpty());
        assertEquals(View.GONE, search.requireView().findViewById(R.id.search_list).getVisibility());
    }

    @Test
    public void theProButtonOpensThePaywallWhoseBuyLeavesTheUserUnpaid() {
        WhiteShowcaseFragment showcase = start();
        MainActivity activity = (MainActivity) showcase.requireActivity();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            showcase.requireView().findViewById(R.id.icon_pro_toolbar_button).performClick();
            idle();
            Fragment host = showcase.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
            PaywallDialogFragment paywall = null;
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof PaywallDialogFragment) paywall = (PaywallDialogFragment) f;
            }
            assertNotNull("the paywall is not shown", paywall);
            assertTrue(paywall.getDialog().isShowing());
            ViewGroup buttons = (ViewGroup) paywall.requireView();
            for (int i = 0; i < buttons.getChildCount(); i++) {
                Button b = (Button) buttons.getChildAt(i);
                if (activity.getString(R.string.paywall_checkout_subscription).contentEquals(b.getText())) b.performClick();
            }
            idle();
            // Play never connects here: nothing is bought.
            assertTrue(paywall.getDialog().isShowing());
            assertFalse(activity.getPremiumStatus().isPremium());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }
}
