/*
 * Each test builds a `RedirectActivity` host with Robolectric and puts a screen into it through
 * `show`, which swaps the host's content and runs the main looper. The test then clicks the
 * screen's buttons and reads the result that the screen's view model exposes, and often reads
 * `isFinishing` on the host. The screens that play a sound set `ShadowMediaPlayer`'s media info
 * provider before they are shown. `PayOrderInteractor.cards` is static state shared across tests,
 * so the test that fills it empties it again in a finally block.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.spay.AgreementFragment;
import app.spay.CardsData;
import app.spay.CardsListData;
import app.spay.DivaricationFragment;
import app.spay.FraudDenyScreen;
import app.spay.FraudDenyViewModel;
import app.spay.LoadingFragment;
import app.spay.NoInternetFragment;
import app.spay.NoInternetViewModel;
import app.spay.NoMatchingCardsFragment;
import app.spay.NoMatchingCardsViewModel;
import app.spay.PayOrderInteractor;
import app.spay.PaymentProfileFragment;
import app.spay.RetryWithoutBnplScreen;
import app.spay.RetryWithoutBnplViewModel;
import app.spay.SpayOrderFragment;
import app.spay.SpayOrderViewModel;
import app.spay.UserProfileViewModel;
import ru.evtatia.sdk.kassa.payments.R;
import spay.internal.OtpErrorFragment;
import spay.internal.OtpErrorViewModel;
import spay.internal.PaymentSession;
import spay.internal.Router;
import spay.sdk.RedirectActivity;
import spay.sdk.api.PaymentResult;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

/**
 * The SberPay order's screens in the SDK's host activity: loading shows its spinner; no matching cards offers a card
 * and cancel ends the host with nothing paid; no internet offers a retry, and leaving it or the one-time password's error for the payment methods cancels.
 * The bnpl agreement's return closes it; the profile keeps pay off while the cards load and quit cancels; leaving
 * the retry without bnpl or the fraud refusal cancels and the host closes, as the divarication's close does.
 * The order screen leads to no matching cards without a card, to no internet offline (try again, or a network coming
 * back, reopens it), and its pay is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SberPayScreensTest {
    @Test
    public void loadingThenNoMatchingCardsCancelsAndNoInternetLeavesForThePaymentMethods() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        // The spinner is visible right after `show`, with no further looper time or input.
        LoadingFragment loading = (LoadingFragment) show(host, new LoadingFragment());
        assertEquals(View.VISIBLE, loading.requireView().findViewById(R.id.spay_sll_group_spinner).getVisibility());

        NoMatchingCardsFragment noCards = (NoMatchingCardsFragment) show(host, new NoMatchingCardsFragment());
        View issueCard = noCards.requireView().findViewById(R.id.spay_lnmc_mb_issue_card);
        assertEquals(View.VISIBLE, issueCard.getVisibility());
        // Cancel is clicked on the no-cards screen; the issue-card button is only checked for
        // visibility and never clicked.
        noCards.requireView().findViewById(R.id.spay_lnmc_mb_cancel).performClick();
        // Idling runs the work that cancel posts to the main looper before the result and the
        // host's finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((NoMatchingCardsViewModel) noCards.viewModel()).getResult().getValue());
        assertTrue("the SDK's host does not close", host.isFinishing());

        // The offline screen plays its failure sound: the player is told what the sound is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // This host is separate from the first one, which is finishing after cancel, so the
        // offline screens are shown in a host that is still running.
        RedirectActivity offlineHost = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        NoInternetFragment offline = (NoInternetFragment) show(offlineHost, new NoInternetFragment());
        TextView tryAgain = offline.requireView().findViewById(R.id.spaySlniMbTryAgainButton);
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        offline.requireView().findViewById(R.id.spaySlniMbToPaymentMethodsButton).performClick();
        // The result is read without idling the looper, so this asserts that the click itself sets
        // `Cancel`.
        assertEquals(PaymentResult.Cancel.INSTANCE, ((NoInternetViewModel) offline.getViewModel()).getResult().getValue());

        // `show` replaces the offline screen in the same host; this host's finishing state is
        // never checked.
        OtpErrorFragment otpError = (OtpErrorFragment) show(offlineHost, new OtpErrorFragment());
        otpError.requireView().findViewById(R.id.spay_sloe_mb_to_payment_methods_button).performClick();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((OtpErrorViewModel) otpError.getViewModel()).getResult().getValue());
    }

    @Test
    public void agreementReturnClosesTheScreen() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        AgreementFragment agreement = (AgreementFragment) show(host, new AgreementFragment());
        // The looper is idled before `isFinishing` is checked, so finishing may come from posted
        // work.
        agreement.requireView().findViewById(R.id.spay_slba_сv_btn_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("return does not close the agreement", host.isFinishing());
    }

    @Test
    public void agreementLinkThatNoAppOpensKeepsTheScreen() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        AgreementFragment agreement = (AgreementFragment) show(host, new AgreementFragment());
        // The device has no app for a mail link; an uncaught exception would end the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler are collected instead of ending the
        // run; the earlier handler is put back before the asserts.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        WebView page = agreement.requireView().findViewById(R.id.spay_slba_wv_content);
        // A link tap on the page has no view under Robolectric: its client is told of the link followed.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("mailto:help@example.com"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(before);
        // Comparing the list's text with "[]" makes a failure print the exceptions that were
        // caught.
        assertEquals("[]", crashes.toString());
        // The agreement staying resumed shows that the failed link neither closed nor replaced the
        // screen.
        assertTrue(agreement.isResumed());
    }

    @Test
    public void profileKeepsPayOffWhileCardsLoadAndQuitCancels() {
        PaymentProfileFragment profile = showProfile();
        // Pay is off straight after `show`, because no card content has been set yet.
        assertFalse(profile.requireView().findViewById(R.id.spay_slup_mb_btn_pay).isEnabled());
        // The buttons ignore clicks within 400 ms of the last (the clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        profile.requireView().findViewById(R.id.spay_slup_mb_btn_quit).performClick();
        // The quit result is read straight from the view model's getter, with no looper time after
        // the click.
        assertEquals(PaymentResult.Cancel.INSTANCE, ((UserProfileViewModel) profile.getViewModel()).getPaymentResult());
    }

    @Test
    public void profileTurnsPayOnOnceTheCardsLoad() {
        PaymentProfileFragment profile = showProfile();
        // No card service answers here; the test hands the screen the loaded cards.
        ((UserProfileViewModel) profile.getViewModel()).getStateCardsData().setValue(new CardsData.Content<>(new CardsListData(new java.util.ArrayList<>(), 0)));
        // Idling lets the screen's observer of the card state run before pay is checked; even an
        // empty card list turns pay on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.requireView().findViewById(R.id.spay_slup_mb_btn_pay).isEnabled());
    }

    /** The payment profile in its host, over a payment view model that the test makes. */
    private static PaymentProfileFragment showProfile() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        PaymentProfileFragment profile = new PaymentProfileFragment();
        // The SDK's graph builds the payment view model; the test stands in for it.
        profile.setViewModelFactory(new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The view model gets an event sink that ignores every event and empty anonymous
                // `PaymentSession` and `Router` objects, which compile only because those types
                // leave nothing abstract to implement.
                return (T) new UserProfileViewModel(event -> { }, new PaymentSession() { }, new Router() { });
            }
        });
        // The factory is set before the fragment is attached and shown, so it is already in place
        // when the fragment asks for its view model.
        show(host, profile);
        return profile;
    }

    @Test
    public void fraudDenyAndRetryWithoutBnplLeaveWithNothingPaid() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        RetryWithoutBnplScreen retry = (RetryWithoutBnplScreen) show(host, new RetryWithoutBnplScreen());
        // The leave result is read without idling, so the click must set it directly.
        retry.requireView().findViewById(R.id.spay_lrwb_mb_leave).performClick();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((RetryWithoutBnplViewModel) retry.getViewModel()).getResult().getValue());

        FraudDenyScreen fraud = (FraudDenyScreen) show(host, new FraudDenyScreen());
        fraud.requireView().findViewById(R.id.spay_fdb_mb_to_payment_methods).performClick();
        // Fraud deny's result is a redirect state and not a plain result; idling runs the posted
        // work that finishes the host.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentResult.Cancel.INSTANCE, ((FraudDenyViewModel) fraud.getViewModel()).getRedirectState().getValue());
        assertTrue("the SDK's host does not close", host.isFinishing());
    }

    @Test
    public void divaricationCloseClosesTheHost() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        DivaricationFragment choice = (DivaricationFragment) show(host, new DivaricationFragment());
        // Close on the divarication screen is expected to finish the host after the looper runs.
        choice.requireView().findViewById(R.id.spay_iv_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("close does not end the SDK's screens", host.isFinishing());
    }

    @Test
    public void orderScreenLeadsToNoMatchingCardsOrNoInternetAndItsPayIsRefused() {
        RedirectActivity host = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        // With `PayOrderInteractor.cards` empty and the device online, the order screen replaces
        // itself with the no-cards screen; reading the fragment in `android.R.id.content` shows
        // which screen fills the host.
        show(host, new SpayOrderFragment());
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NoMatchingCardsFragment);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The online network info is kept so that it can be restored later, when the test brings
        // the device back online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network becomes the active one, and the order screen shown next is
        // expected to divert to no internet.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // A new host is used, because the first one now holds the no-cards screen.
        RedirectActivity offlineHost = Robolectric.buildActivity(RedirectActivity.class).setup().get();
        show(offlineHost, new SpayOrderFragment());
        Fragment offline = offlineHost.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(offline instanceof NoInternetFragment);

        // Still offline, try again reopens the order, which is offline again.
        offline.requireView().findViewById(R.id.spaySlniMbTryAgainButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoInternetFragment again = (NoInternetFragment) offlineHost.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The replaced offline screen no longer has its network callback registered, so each
        // offline screen registers its own callback and drops it when replaced.
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(((NoInternetFragment) offline).getNetworkCallback()));
        // Back online, the shown offline screen's network callback reopens the order, which finds no card.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The newly shown offline screen registers its network callback once the network is
        // restored.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(again.getNetworkCallback()));
        // The callback is called by hand with a network of id 1.
        again.getNetworkCallback().onAvailable(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offlineHost.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NoMatchingCardsFragment);
        // After reopening the order, the second offline screen's callback is gone as well.
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(again.getNetworkCallback()));

        // One masked card in the static list makes the order screen show a card; the finally block
        // empties the list so other tests still see no cards.
        PayOrderInteractor.cards.add(new ListOfCardsResponseBody.PaymentToolInfo.Tool("2202 **** 1234"));
        try {
            RedirectActivity payHost = Robolectric.buildActivity(RedirectActivity.class).setup().get();
            SpayOrderFragment order = (SpayOrderFragment) show(payHost, new SpayOrderFragment());
            View pay = order.requireView().findViewById(R.id.spay_slo_mb_pay);
            // Pay must be on before it is clicked; otherwise the click would test nothing.
            assertTrue("a card is shown but pay is off", pay.isEnabled());
            pay.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Pay is refused: the order's view model holds an `Error`, and the host finishes.
            assertTrue(((SpayOrderViewModel) order.getViewModelRaw()).getResult().getValue() instanceof PaymentResult.Error);
            assertTrue("the refusal does not end the SDK's screens", payHost.isFinishing());
        } finally {
            PayOrderInteractor.cards.clear();
        }
    }

    /**
     * `commitNow` runs the replace at once, and idling then runs the posted work such as
     * observers. Because the screen replaces `android.R.id.content`, each call removes the
     * previous screen, which the tests rely on when they show a second screen in the same host.
     * The fragment passed in is returned so that callers can cast it.
     */
    private static Fragment show(RedirectActivity host, Fragment screen) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
