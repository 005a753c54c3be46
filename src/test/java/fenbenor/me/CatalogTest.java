package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.startup.InitializationProvider;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import fenbenor.me.services.AccountSession;

import unnamed.WhiteShowcaseFragment;

/**
 * The all-books tab's catalog. Its sections and pages come only from the backend's cloud functions
 * ("sections", "catalog"), which the local Parse has not: the load fails, and the showcase shows its
 * error screen ("something went wrong") in the tab; its update button asks for the sections again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (a package of no class makes its key differ), so the app starts in a fresh process
// as on a device: where another test started the app before, the process-wide AccountSession never gets
// ready again.
@Config(instrumentedPackages = "fenbenor.me.catalogtest")
public class CatalogTest {
    @Test
    public void withoutTheCatalogServerTheAllBooksTabShowsTheErrorScreenAndRetries() throws InterruptedException {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        WhiteShowcaseFragment showcase = find(activity.getSupportFragmentManager());
        NavController tabs = showcase.getNavController();
        assertEquals(R.id.navigation_all_books, tabs.getGraph().getStartDestinationId());
        idleUntil(() -> tabs.getCurrentDestination().getId() == R.id.navigation_error);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_error_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_connection_view).getVisibility());
        assertEquals(activity.getString(R.string.error_something_went_wrong),
                ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
        // Once the guest session is ready (the first load may have found none), update asks the
        // backend for the sections again; when that fails too, the buttons work again and the
        // screen stays. (The failure may come back before the tap returns, so the buttons' loading
        // form is not checked.)
        idleUntil(() -> AccountSession.INSTANCE.currentUserId() != null);
        long failures = sectionsFailures();
        View downloads = activity.findViewById(R.id.btn_downloads);
        activity.findViewById(R.id.btn_update).performClick();
        idleUntil(() -> sectionsFailures() > failures);
        idleUntil(downloads::isEnabled);
        assertEquals(R.id.navigation_error, tabs.getCurrentDestination().getId());
    }

    /** How often the "sections" cloud call failed (ParseCloudApi logs each failed call). */
    private static long sectionsFailures() {
        return ShadowLog.getLogsForTag("PCloud").stream().filter(l -> l.msg.startsWith("sections error result")).count();
    }

    private static WhiteShowcaseFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof WhiteShowcaseFragment) return (WhiteShowcaseFragment) fragment;
            WhiteShowcaseFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper while the cloud call's background thread answers, until [done] holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 30 s");
    }
}
