package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.DevSettingsFragment;

/**
 * The developer settings screen over MainActivity (nothing in the app opens it, so the test adds it): its switches
 * change only their stored settings (the Google sign-in button's flag), the fake-premium switch grants nothing and
 * the user stays unpaid; an empty bonus count, or one too large for a number, is not set.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (as PaywallTest): the app starts without the static state that earlier tests' apps leave.
@Config(instrumentedPackages = "fenbenor.me.devsettingstest.sandbox")
public class DevSettingsTest {
    @Test
    public void itsSwitchesLeaveTheUserUnpaid() {
        DevSettingsFragment dev = openDevSettings();
        MainActivity activity = (MainActivity) dev.requireActivity();
        Application app = RuntimeEnvironment.getApplication();
        View screen = dev.requireView();
        SharedPreferences prefs = app.getSharedPreferences("fenbenorPreferences", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("showGoogleAuthButton", false));

        for (int id : new int[] {R.id.fake_premium_switch, R.id.episodes_cache_switch, R.id.analytics_switch, R.id.show_google_auth_switch}) {
            ((CompoundButton) screen.findViewById(id)).toggle();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.getPremiumStatus().isPremium());
        }
        assertTrue(prefs.getBoolean("showGoogleAuthButton", false));
        assertEquals(0L, prefs.getLong("episodeCacheAge", -1L));

        ((EditText) screen.findViewById(R.id.bonus_count_field)).setText("");
        screen.findViewById(R.id.set_bonus_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.devsettingsbonustest")
    public void aBonusCountTooLargeForANumberSetsNothing() {
        DevSettingsFragment dev = openDevSettings();
        MainActivity activity = (MainActivity) dev.requireActivity();
        View screen = dev.requireView();

        ((EditText) screen.findViewById(R.id.bonus_count_field)).setText("99999999999");
        screen.findViewById(R.id.set_bonus_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dev.isAdded());
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    /** Starts the app and adds the developer settings screen over MainActivity. */
    private static DevSettingsFragment openDevSettings() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DevSettingsFragment dev = new DevSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dev).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return dev;
    }
}
