package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import unnamed.PaywallDialogFragment;
import unnamed.SubscriptionPaywallOrAdsFragment;

/**
 * The subscription paywall for a user who has not paid: a subscription link opens the paywall-or-ads dialog, which
 * (outside Russia) shows the Google Play paywall with its buy button. Play answers nothing here, so a tap on it buys
 * nothing and the premium status stays unpaid; closing the paywall closes the dialog under it too.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (the package named is empty): the app starts in a fresh process, as on a device, without the
// static state that earlier tests' apps leave behind (after them, in a shared sandbox, the Google paywall never opened).
@Config(instrumentedPackages = "fenbenor.me.paywalltest.sandbox")
public class PaywallTest {
    @Test
    public void subscriptionLinkShowsThePaywallAndTheUserStaysUnpaid() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The user follows a link to the subscription page; it opens the app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fenbenor.me/subscription"), app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getPremiumStatus().isPremium());

        FragmentManager fragments = activity.getSupportFragmentManager();
        SubscriptionPaywallOrAdsFragment paywallOrAds =
                (SubscriptionPaywallOrAdsFragment) fragments.findFragmentByTag("SubscriptionPaywallOrAdsFragment");
        assertNotNull("the paywall-or-ads dialog is not shown", paywallOrAds);
        assertEquals("link", paywallOrAds.getPurchasePlace());
        PaywallDialogFragment paywall = (PaywallDialogFragment) fragments.findFragmentByTag("PaywallDialogFragment");
        assertNotNull("the Google paywall is not shown", paywall);
        assertTrue(paywall.getDialog().isShowing());
        assertEquals("link", paywall.requireArguments().getString("ARG_PLACE"));

        Button buy = buttonWithText((ViewGroup) paywall.requireView(), activity.getString(R.string.paywall_checkout_subscription));
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is bought: the paywall stays open and the user unpaid.
        assertTrue(paywall.getDialog().isShowing());
        assertFalse(activity.getPremiumStatus().isPremium());

        buttonWithText((ViewGroup) paywall.requireView(), activity.getString(R.string.payment_close)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("PaywallDialogFragment"));
        assertNull(fragments.findFragmentByTag("SubscriptionPaywallOrAdsFragment"));
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    private static Button buttonWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
