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

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.PaymentViewModel;
import unnamed.PaywallTimerComposable;
import unnamed.SharedDataStore;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.LazyKt;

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
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = start(app);
        MainActivity activity = controller.get();
        // Play has answered the product details of the discounted and the regular monthly subscription.
        InAppManager billing = activity.getInAppManager();
        billing.getProductDetails().put("month_sale", PlayProductAnswers.monthlySubscription("month_sale", "149,00 ₽", 149000000L));
        String regular = billing.getMonthSku();
        if (regular != null) {
            billing.getProductDetails().put(regular, PlayProductAnswers.monthlySubscription(regular, "299,00 ₽", 299000000L));
        }

        Uri link = Uri.parse("https://fenbenor.me/subscription").buildUpon()
                .appendQueryParameter("specialOfferName", "spring").appendQueryParameter("specialOfferType", "discount")
                .appendQueryParameter("specialOfferImageURL", "file:///offer.png")
                .appendQueryParameter("specialOfferTitle", "Spring offer").appendQueryParameter("specialOfferSubtitle", "Half price")
                .appendQueryParameter("specialOfferMessage", "For a month").build();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, link, app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        DiscountSubscriptionFromLink offer = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscountSubscriptionFromLink) offer = (DiscountSubscriptionFromLink) f;
        }
        assertNotNull("the discount paywall is not shown", offer);
        assertEquals("Spring offer", ((TextView) offer.requireView().findViewById(R.id.title_text)).getText().toString());
        assertEquals("149 ₽", ((TextView) offer.requireView().findViewById(R.id.button_price)).getText().toString());

        offer.requireView().findViewById(R.id.button_buy_subscription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.getDialog().isShowing());
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    /**
     * The YooKassa paywall sheet's content (nothing in the program opens the sheet, so the test shows its content over
     * MainActivity, with the payment view model made from the app's DI): while the stored timer's end is ahead, the
     * countdown shows the time left and counts down, and the user stays unpaid.
     */
    @Test
    public void yooKassaPaywallTimerCountsDown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("fenbenorPreferences", 0).edit()
                .putLong("paywallTimerValue", System.currentTimeMillis() + 65_000L).commit();
        ActivityController<MainActivity> controller = start(app);
        MainActivity activity = controller.get();
        PaywallTimerComposable content = new PaywallTimerComposable(() -> Unit.INSTANCE, ColorKt.Color(0xFFF5F5F5),
                LazyKt.lazyOf(new SharedDataStore(app)), new PaymentViewModel(activity.getDi()), () -> Unit.INSTANCE);
        ComposeView sheet = new ComposeView(activity);
        sheet.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1, true,
                (Function2<Object, Object, Object>) (composer, changed) -> content.invoke(null, composer, 0)));
        activity.addContentView(sheet, new ViewGroup.LayoutParams(-1, -1));
        settle();
        Predicate<String> time = t -> t.matches("\\d\\d:\\d\\d");
        SemanticsNode timer = find(sheet, time);
        assertNotNull("the timer is not shown", timer);
        int before = seconds(timer);
        assertTrue("the timer shows " + before + " s", before > 55 && before <= 65);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertTrue("the timer does not count down", seconds(find(sheet, time)) <= before - 3);
        assertFalse(activity.getPremiumStatus().isPremium());
    }

    private static ActivityController<MainActivity> start(Application app) {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // The process starts the manifest's image loader provider, as it does on a device.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The seconds an "mm:ss" node shows. */
    private static int seconds(SemanticsNode node) {
        String[] parts = node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0).getText().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The Compose node under [root] whose text [matches], or null. */
    private static SemanticsNode find(View root, Predicate<String> matches) {
        if (root instanceof ViewRootForTest) return find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), matches);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, Predicate<String> matches) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (matches.test(s.getText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, matches);
            if (found != null) return found;
        }
        return null;
    }
}
