package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import ru.evtatia.sdk.auth.AuthEntryActivity;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.api.model.ErrorSocialAccountAlreadyBound;
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure;
import ru.evtatia.sdk.auth.api.model.NetworkConnectionFailure;
import ru.evtatia.sdk.auth.api.model.SocialAccountFailure;

/**
 * The sign-in SDK's flow from its start (AuthEntryActivity with the SDK's config): the loading screen has the sign-in
 * service (its stand-in) start the config's process and leads to its first step. The login entry: an empty login can't
 * be sent, a typed one can, and the service's refusal shows as the screen maps it; back leaves the flow (cancelled).
 * The phone entry: a malformed number can't be sent, a valid one shows the service's refusal.
 * The e-mail entry goes on to its confirmation; password creation refuses a weak password on the screen; accepting
 * the terms shows the service's refusal. A Sber sign-in that finds no connected account opens the account-not-found screen;
 * a refused registration ends on the failure screen, which offers support. A failure put in a parcel reads back the same.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SignInFlowTest {
    /** The flow that the test started. */
    private static ActivityController<AuthEntryActivity> started;

    /**
     * Ends the test's flow and its screens' compositions. A refusal's notice is a snackbar, and its host waits out
     * the snackbar's time with kotlinx's delay: Compose's main dispatcher keeps no clock, so the wait runs in real time
     * on kotlinx's timer thread, which seconds later posts its end to the main looper. Posted just before the sandbox
     * clears the looper between tests, it is lost, and Compose's main dispatcher, which counts it as posted, posts
     * nothing more: every later Compose test in the run stalls.
     */
    @After
    public void close() {
        if (started != null) started.pause().stop().destroy();
        started = null;
        settle();
    }

    @Test
    public void theLoginEntryShowsTheRefusalAndBackLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        AuthEntryActivity flow = start(ProcessType.LOGIN, app.getString(R.string.auth_login_enter_action_text));
        View screen = flow.getWindow().getDecorView();
        SemanticsNode next = clickable(find(screen, app.getString(R.string.auth_login_enter_action_text)));
        assertTrue("an empty login can be sent", next.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));

        SemanticsNode field = find(screen, app.getString(R.string.auth_login_enter_input_label)).getParent();
        while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = field.getParent();
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString("reader@example.org", Collections.emptyList(), Collections.emptyList()));
        settle();
        next = clickable(find(screen, app.getString(R.string.auth_login_enter_action_text)));
        assertFalse("a typed login can't be sent", next.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        next.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
        assertNotNull("the service's refusal is not shown", find(screen, app.getString(R.string.auth_account_not_found)));

        flow.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back from the login entry does not leave the flow", flow.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).getResultCode());
    }

    @Test
    public void aMalformedPhoneIsRefusedOnTheScreenAndAValidOneShowsTheRefusal() {
        Application app = RuntimeEnvironment.getApplication();
        String label = app.getString(R.string.auth_phone_enter_label, "Russia"), send = app.getString(R.string.auth_phone_enter_action_text);
        View screen = start(ProcessType.CHANGE_PHONE, send).getWindow().getDecorView();
        type(screen, label, "916123");
        assertTrue("a malformed phone can be sent", clickable(find(screen, send)).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        type(screen, label, "9161234567");
        assertFalse("a valid phone can't be sent", clickable(find(screen, send)).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        click(screen, send);
        assertNotNull("the service's refusal is not shown", find(screen, app.getString(R.string.auth_contact_technical_support)));
    }

    @Test
    public void anEmailGoesOnToItsConfirmation() {
        Application app = RuntimeEnvironment.getApplication();
        View screen = start(ProcessType.EMAIL, app.getString(R.string.auth_email_enter_action_text)).getWindow().getDecorView();
        type(screen, app.getString(R.string.auth_email_enter_input_label), "reader@example");
        assertTrue("a malformed e-mail can be sent", clickable(find(screen, app.getString(R.string.auth_email_enter_action_text))).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        type(screen, app.getString(R.string.auth_email_enter_input_label), "reader@example.org");
        click(screen, app.getString(R.string.auth_email_enter_action_text));
        assertNotNull("the e-mail's confirmation is not shown", find(screen, app.getString(R.string.auth_email_confirm_action_text)));
    }

    @Test
    public void theResendTimerShowsTheTimeLeftInAHalfHourZone() {
        Application app = RuntimeEnvironment.getApplication();
        TimeZone zone = TimeZone.getDefault();
        // a device in India (UTC+5:30)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            View screen = start(ProcessType.EMAIL, app.getString(R.string.auth_email_enter_action_text)).getWindow().getDecorView();
            type(screen, app.getString(R.string.auth_email_enter_input_label), "reader@example.org");
            click(screen, app.getString(R.string.auth_email_enter_action_text));
            // a new code can be asked for in a minute
            BooleanSupplier underAMinute = () -> IntStream.rangeClosed(0, 60).anyMatch(s -> find(screen,
                    app.getString(R.string.auth_email_confirm_retry_timer_text, String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60))) != null);
            settleUntil(underAMinute);
            assertTrue("the resend timer does not show the minute left", underAMinute.getAsBoolean());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aWeakPasswordIsRefusedOnTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        View screen = start(ProcessType.CHANGE_PASSWORD, app.getString(R.string.auth_password_create_action_text)).getWindow().getDecorView();
        String refusal = app.getString(R.string.auth_password_create_first_password_error);
        type(screen, app.getString(R.string.auth_password_enter_input_label), "letters");
        click(screen, app.getString(R.string.auth_password_create_action_text));
        assertNotNull("a password without digits is taken", find(screen, refusal));
    }

    @Test
    public void acceptingTheTermsShowsTheRefusal() {
        Application app = RuntimeEnvironment.getApplication();
        // the terms: their accept button holds a blank text
        View screen = start(ProcessType.ENROLLMENT, "").getWindow().getDecorView();
        List<SemanticsNode> blank = new java.util.ArrayList<>();
        collect(root(screen), "", blank);
        // the accept button: the clickable that holds a blank text (the config gives it none)
        SemanticsNode accept = blank.stream().map(SemanticsNode::getParent)
                .filter(node -> node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).findFirst().get();
        accept.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
        assertNotNull("the service's refusal is not shown", find(screen, app.getString(R.string.auth_contact_technical_support)));
    }

    @Test
    public void aSberSignInWithNoConnectedAccountOpensTheAccountNotFoundScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String action = app.getString(R.string.auth_oauth_not_found_action_text);
        View screen = start(ProcessType.LOGIN_SBER, action).getWindow().getDecorView();
        assertNotNull("the account-not-found screen does not open", find(screen, action));
    }

    @Test
    public void aRefusedRegistrationEndsOnTheFailureScreenWithSupport() {
        Application app = RuntimeEnvironment.getApplication();
        String support = app.getString(R.string.auth_finishing_failure_support_button);
        View screen = start(ProcessType.REGISTRATION, support).getWindow().getDecorView();
        assertNotNull("the failure screen does not offer support", find(screen, support));
    }

    @Test
    public void aFailureReadBackFromAParcelIsTheSame() {
        // No screen parcels a failure: a caller does, with the failure in an intent or saved state.
        for (Parcelable failure : new Parcelable[] {new IllegalParametersFailure(Arrays.asList("phone")),
                NetworkConnectionFailure.INSTANCE, new SocialAccountFailure(ErrorSocialAccountAlreadyBound.INSTANCE, OauthServiceProvider.ESIA)}) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(failure, 0);
            parcel.setDataPosition(0);
            assertEquals(failure, parcel.readParcelable(SignInFlowTest.class.getClassLoader()));
            parcel.recycle();
        }
    }

    /** The sign-in flow for a process of [type], once its first step (the screen that shows [shown]) is on screen. */
    private static AuthEntryActivity start(ProcessType type, String shown) {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Config config = new Config(Config.Origin.WALLET, "client", type, Config.ProductType.DEFAULT,
                "", "", "", "", new RemoteConfig(), Collections.emptyList(), null, null, false, null, null, null, false,
                false, false, false, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthEntryActivity.class)
                .putExtra(AuthEntryActivity.EXTRA_CONFIG, (Parcelable) config);
        started = Robolectric.buildActivity(AuthEntryActivity.class, intent).setup();
        AuthEntryActivity flow = started.get();
        View screen = flow.getWindow().getDecorView();
        settle();
        settleUntil(() -> find(screen, shown) != null);
        return flow;
    }

    /** Types [text] into the field labelled [label] (the label inside the field or right after it). */
    private static void type(View screen, String label, String text) {
        SemanticsNode field = find(screen, label);
        while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            List<SemanticsNode> siblings = field.getParent().getChildren();
            int id = field.getId(), at = 0;
            while (siblings.get(at).getId() != id) at++;
            field = at > 0 && siblings.get(at - 1).getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                    ? siblings.get(at - 1) : field.getParent();
        }
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        settle();
    }

    private static void click(View screen, String text) {
        clickable(find(screen, text)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    private static void collect(SemanticsNode node, String text, List<SemanticsNode> found) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) found.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, text, found);
    }

    /** Runs the main looper, its clock no faster than the real one, until [done] holds: 30 s at most. */
    private static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The clickable node that holds [node]. */
    private static SemanticsNode clickable(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        return node;
    }

    /** The Compose node under [root] whose text is [text], or null. */
    private static SemanticsNode find(View root, String text) {
        SemanticsNode node = root(root);
        return node == null ? null : find(node, text);
    }

    /** The root of the Compose nodes under [view], or null. */
    private static SemanticsNode root(View view) {
        if (view instanceof ViewRootForTest) return ((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
