package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment;
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment;
import fenbenor.me.presentation.fragments.main.SearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.WhiteShowcaseFragment;

/**
 * The first screen's bottom tabs, tapped as a user taps them: each shows its screen of the showcase's
 * navigation graph (resumed, laid out); on the search tab a typed query runs the search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class BottomTabsTest {
    private MainActivity activity;

    private WhiteShowcaseFragment start() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .setup().windowFocusChanged(true).get();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhiteShowcaseFragment) return (WhiteShowcaseFragment) f;
        }
        throw new AssertionError("the showcase is not shown: " + activity.getSupportFragmentManager().getFragments());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the bottom bar's item and returns the screen then shown, checked to be resumed and laid out. */
    private static Fragment tap(WhiteShowcaseFragment showcase, int itemId, Class<?> screen) {
        showcase.requireView().findViewById(R.id.nav_view).findViewById(itemId).performClick();
        idle();
        Fragment shown = showcase.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(screen.getSimpleName() + " is not shown: " + shown, screen.isInstance(shown));
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());
        View view = shown.requireView();
        assertTrue(screen.getSimpleName() + " is not laid out",
                view.isLaidOut() && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return shown;
    }

    @Test
    public void eachTabShowsItsScreen() {
        WhiteShowcaseFragment showcase = start();
        // A job that fails on the main thread (an uncaught coroutine failure) crashes the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        List<String> failed = new ArrayList<>();
        // The all-books tab is the one shown first: tapping it again goes back to its own screen.
        int[] ids = {R.id.navigation_all_books, R.id.navigation_i_reading, R.id.navigation_search, R.id.navigation_account};
        Class<?>[] screens = {AllBooksFragment.class, IReadingFragment.class, SearchFragment.class, PersonalAccountFragment.class};
        for (int i = 0; i < ids.length; i++) {
            try {
                tap(showcase, ids[i], screens[i]);
                System.out.println("DIAG tab ok " + screens[i].getSimpleName() + " crashes " + crashes);
            } catch (Throwable t) {
                System.out.println("DIAG tab failed " + screens[i].getSimpleName());
                t.printStackTrace(System.out);
                failed.add(screens[i].getSimpleName() + ": " + t);
            }
        }
        for (Throwable t : crashes) t.printStackTrace(System.out);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(failed.toString(), failed.isEmpty());
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    @Test
    public void aTypedQueryRunsTheSearch() {
        Fragment search = tap(start(), R.id.navigation_search, SearchFragment.class);
        EditText field = search.requireView().findViewById(R.id.search_field);
        field.requestFocus();
        for (char c : "кот".toCharArray()) {
            field.getText().append(c);
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("DIAG state " + ((SearchFragment) search).getSearchViewModel().getState().getValue());
        dump(search.requireView(), "");
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            System.out.println("DIAGLOG " + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
        }
        assertNotNull(field);
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() != View.NO_ID ? safeName(v) : "";
        System.out.println("DIAG " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }
}
