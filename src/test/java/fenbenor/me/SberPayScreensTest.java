package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.spay.LoadingFragment;
import app.spay.NoInternetFragment;
import app.spay.NoInternetViewModel;
import app.spay.NoMatchingCardsFragment;
import app.spay.NoMatchingCardsViewModel;
import ru.evtatia.sdk.kassa.payments.R;
import spay.internal.OtpErrorFragment;
import spay.internal.OtpErrorViewModel;
import spay.sdk.RedirectActivity;
import spay.sdk.api.PaymentResult;

/**
 * The SberPay order's screens in the SDK's host activity: loading shows its spinner; no matching cards offers a card
 * and cancel ends the host with nothing paid; no internet offers a retry, and leaving it or the one-time password's error for the payment methods cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class SberPayScreensTest {
    @Test
    public void loadingThenNoMatchingCardsCancelsAndNoInternetLeavesForThePaymentMethods() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        LoadingFragment loading = (LoadingFragment) show(host, new LoadingFragment());
        assertEquals(View.VISIBLE, loading.requireView().findViewById(R.id.spay_sll_group_spinner).getVisibility());

        NoMatchingCardsFragment noCards = (NoMatchingCardsFragment) show(host, new NoMatchingCardsFragment());
        View issueCard = noCards.requireView().findViewById(R.id.spay_lnmc_mb_issue_card);
        assertEquals(View.VISIBLE, issueCard.getVisibility());
        noCards.requireView().findViewById(R.id.spay_lnmc_mb_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((NoMatchingCardsViewModel) noCards.viewModel()).getResult().getValue());
        assertTrue("the SDK's host does not close", host.isFinishing());

        // The offline screen plays its failure sound: the player is told what the sound is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RedirectActivity offlineHost = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        NoInternetFragment offline = (NoInternetFragment) show(offlineHost, new NoInternetFragment());
        TextView tryAgain = offline.requireView().findViewById(R.id.spaySlniMbTryAgainButton);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        offline.requireView().findViewById(R.id.spaySlniMbToPaymentMethodsButton).performClick();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((NoInternetViewModel) offline.getViewModel()).getResult().getValue());

        OtpErrorFragment otpError = (OtpErrorFragment) show(offlineHost, new OtpErrorFragment());
        otpError.requireView().findViewById(R.id.spay_sloe_mb_to_payment_methods_button).performClick();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((OtpErrorViewModel) otpError.getViewModel()).getResult().getValue());
    }

    private static Fragment show(RedirectActivity host, Fragment screen) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
