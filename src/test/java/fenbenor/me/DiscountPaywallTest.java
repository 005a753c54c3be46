/*
 * Opens the discount paywall from a subscription link. The app is started from its launcher
 * intent, and Play's answers for the discounted "month_sale" and the regular monthly subscription
 * are put straight into the billing manager's product map. The link is then delivered to the
 * already running activity. The test looks the paywall up among the activity's fragments, checks
 * its title and price, taps buy, and checks that the dialog stays open while premium stays off.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.PlayProductAnswers;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink;
import unnamed.InAppManager;

/**
 * A subscription link that names a special offer opens the discount paywall with Play's prices of the discounted and
 * the regular subscription; a tap on buy buys nothing and the user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "fenbenor.me.discountpaywalltest.sandbox")
public class DiscountPaywallTest {
    @Test
    public void specialOfferLinkShowsTheDiscountPaywallAndTheUserStaysUnpaid() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        // androidx.startup's provider runs the app's registered initializers, as the process start
        // on a device would.
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The process starts the manifest's image loader provider, as it does on a device.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        // setup() takes the activity through create, start and resume; the controller is kept for
        // the later newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Play has answered the product details of the discounted and the regular monthly subscription.
        InAppManager billing = activity.getInAppManager();
        billing.getProductDetails().put("month_sale", PlayProductAnswers.monthlySubscription("month_sale", "149,00 ₽", 149000000L));
        String regular = billing.getMonthSku();
        // The regular price is put in only when the billing manager already names a monthly SKU;
        // with none, only the discounted product has details.
        if (regular != null) {
            billing.getProductDetails().put(regular, PlayProductAnswers.monthlySubscription(regular, "299,00 ₽", 299000000L));
        }

        Uri link = Uri.parse("https://fenbenor.me/subscription").buildUpon()
                .appendQueryParameter("specialOfferName", "spring").appendQueryParameter("specialOfferType", "discount")
                .appendQueryParameter("specialOfferImageURL", "file:///offer.png")
                .appendQueryParameter("specialOfferTitle", "Spring offer").appendQueryParameter("specialOfferSubtitle", "Half price")
                .appendQueryParameter("specialOfferMessage", "For a month").build();
        // Delivers the link to the running activity as a new intent, not as a fresh launch.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, link, app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        DiscountSubscriptionFromLink offer = null;
        // Only the activity's own fragments are searched, not child managers; if several match,
        // the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscountSubscriptionFromLink) offer = (DiscountSubscriptionFromLink) f;
        }
        assertNotNull("the discount paywall is not shown", offer);
        assertEquals("Spring offer", ((TextView) offer.requireView().findViewById(R.id.title_text)).getText().toString());
        // The button shows Play's discounted "149,00 ₽" as "149 ₽", not the regular 299.
        assertEquals("149 ₽", ((TextView) offer.requireView().findViewById(R.id.button_price)).getText().toString());

        offer.requireView().findViewById(R.id.button_buy_subscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is still shown after the tap and premium stays off, so the tap has bought
        // nothing.
        assertTrue(offer.getDialog().isShowing());
        assertFalse(activity.getPremiumStatus().isPremium());
    }
}
