package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.Predicate;
import java.util.function.Supplier;

import ru.evtatia.sdk.kassa.payments.Checkout;
import unnamed.ConfirmationDialog;
import unnamed.PaymentStatus;
import unnamed.PaymentStatusDialogFragment;
import unnamed.SubscriptionPaywallOrAdsFragment;
import unnamed.YooKassaDialogFragment;

/**
 * The YooKassa payment of a user in Russia: the paywall's buy opens the YooKassa dialog with the backend's two
 * subscription plans; a chosen plan starts the payment SDK's checkout, whose token goes to the backend's createPayment,
 * which refuses it: the payment status dialog shows the failure, and the user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(instrumentedPackages = "fenbenor.me.yookassatest.sandbox")
public class YooKassaPaymentTest {
    @Test
    public void paywallBuyOpensTheStoredPlansAndTheRefusedPaymentLeavesTheUserUnpaid() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        savePlan("Month", 299, 30);
        savePlan("Year", 1990, 365);
        // The device is online (the paywall offers the payment only then).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fenbenor.me/subscription"), app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        SubscriptionPaywallOrAdsFragment paywallOrAds =
                (SubscriptionPaywallOrAdsFragment) fragments.findFragmentByTag("SubscriptionPaywallOrAdsFragment");
        // Play's billing config tells Russia (country RU); Play does not answer here, so the test takes the dialog's
        // Russian branch itself: the paywall of the app's own payment.
        paywallOrAds.showPaywall();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmationDialog paywall = (ConfirmationDialog) waitFor(
                () -> first(fragments, ConfirmationDialog.class), f -> f != null);
        assertNotNull("the paywall is not shown", paywall);
        ((AlertDialog) paywall.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        YooKassaDialogFragment yooKassa = (YooKassaDialogFragment) fragments.findFragmentByTag("YooKassaDialogFragment");
        assertNotNull("the YooKassa dialog is not shown", yooKassa);
        Button month = waitFor(() -> button(yooKassa.requireView(), "Month 299 RUB"), b -> b != null);
        assertNotNull("the first plan is not shown", month);
        assertNotNull("the second plan is not shown", button(yooKassa.requireView(), "Year 1990 RUB"));

        month.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Checkout.ACTION_TOKENIZE, checkout.intent.getAction());
        // The SDK's checkout gives the card's token; the payment is then created by the backend, which refuses it.
        Intent token = new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "card-token")
                .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, "BANK_CARD");
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_OK, token);
        assertFalse("the payment job does not end",
                waitFor(() -> activity.getYookassaPayment().getBusy().getValue(), busy -> !busy));
        // The status dialog shows the failure as the payment use case reports it.
        PaymentStatusDialogFragment status = (PaymentStatusDialogFragment) waitFor(
                () -> first(fragments, PaymentStatusDialogFragment.class), f -> f != null);
        assertNotNull("the payment status is not shown", status);
        assertEquals(PaymentStatus.Failed, activity.getYookassaPayment().getStatus().getValue());
        android.app.AlertDialog shown = (android.app.AlertDialog) status.getDialog();
        assertEquals(app.getString(R.string.payment_failed_message), shadowOf(shown).getMessage().toString());
        assertEquals(app.getString(R.string.payment_retry), shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(activity.getPremiumStatus().isPremium());
        // An unpaid user has no tariff to upgrade: the upgrade-tariff plate stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.upgrade_tariff_plate).getVisibility());
    }

    /** Lets the main thread and its clock run (the plans load on IO threads, Compose draws on frames) until [done] holds. */
    private static <T> T waitFor(Supplier<T> value, Predicate<T> done) throws InterruptedException {
        T current = value.get();
        for (int i = 0; i < 1500 && !done.test(current); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            current = value.get();
        }
        return current;
    }

    private static void savePlan(String title, int amount, int periodDays) throws Exception {
        ParseObject plan = new ParseObject("SubscriptionPlan");
        plan.put("title", title);
        plan.put("amount", amount);
        plan.put("currency", "RUB");
        plan.put("periodDays", periodDays);
        plan.save();
    }

    private static Fragment first(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
