/*
 * Drives the sign-in SDK's later steps in a Robolectric sandbox. Each test first calls start, then
 * either composes a QR sign-in navigation host into a bare ComponentActivity through showContent,
 * or launches a social step's activity from the intent its companion builds. After every action,
 * settle moves the main looper's clock forward, so that frames, delays and posted results run. The
 * find overloads walk from a window's decor view into its Compose semantics tree to reach a node
 * by its exact text, and click invokes that node's click action. Tests that leave a step's screen
 * alive end with close, so that nothing of it runs in the next test.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters;
import ru.evtatia.sdk.auth.api.signIn.SignInRepository;
import ru.evtatia.sdk.auth.api.signIn.SignInRequest;
import ru.evtatia.sdk.auth.api.signIn.SignInServiceStandIn;
import ru.evtatia.sdk.auth.api.signIn.f;
import ru.evtatia.sdk.auth.net.utils.AuthScreensKt;
import ru.evtatia.sdk.auth.qrAuth.QrAuthDeclineWorker;
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavHostKtKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

/**
 * The sign-in SDK's steps past its start, as the app (App, which sets up VK ID) runs them: the QR sign-in's
 * navigation host on a QR code that the sign-in service's stand-in does not know, and the VK ID, Sber ID and ESIA
 * steps, which their stand-ins refuse; a QR code whose information is shown, denied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SignInStepsTest {
    @Test
    public void qrSignInOfAnUnknownCodeEndsOnItsFailureScreen() {
        Application app = start();
        // A plain ComponentActivity serves as the host: the QR navigation host is composed
        // straight into it, not started through an SDK activity.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        showQrSignIn(host, new QrAuthActivityComponent(new SignInServiceStandIn()));
        View screen = host.getWindow().getDecorView();
        assertNotNull("no failure screen", find(screen, app.getString(R.string.auth_qr_failure_title_fail)));
        assertNotNull(find(screen, app.getString(R.string.auth_qr_failure_rescan)));
    }

    @Test
    public void qrSignInInAuthScreensHostEndsOnItsFailureScreenAndRescanCloses() {
        Application app = start();
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // AuthScreensKt's QR host: its failure destination is the compiled QrAuthFailureContent
        SignInServiceStandIn service = new SignInServiceStandIn();
        SignInRepository repository = (SignInRepository) Proxy.newProxyInstance(SignInRepository.class.getClassLoader(),
                new Class<?>[] {SignInRepository.class}, (proxy, method, args) -> method.invoke(service, args));
        Config config = config();
        AuthErrorMessages messages = new AuthErrorMessages(host);
        // The trailing composer and 0 are the compiled composable's composer and changed-flags
        // parameters, which Java has to pass by hand.
        showContent(host, composer -> AuthScreensKt.QrAuthNavHost(new SignInRequest(repository, "token"), config, "qr-process",
                messages, composer, 0));
        View screen = host.getWindow().getDecorView();
        assertNotNull("no failure screen", find(screen, app.getString(R.string.auth_qr_failure_title_fail)));
        // Rescan on this host's failure screen finishes the host activity, which the next
        // assertion checks.
        click(find(screen, app.getString(R.string.auth_qr_failure_rescan)));
        settle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void qrSignInDeniedOnItsInfoScreenSendsTheDeclineAndEnds() throws Exception {
        Application app = start();
        // WorkManager gets its default initialization from the androidx startup provider; the
        // decline worker cannot be enqueued without it, and WorkManager.getInstance would throw.
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        ActivityController<ComponentActivity> started = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity host = started.get();
        // A sign-in service that shows the code's information (a successful Result comes back from a suspend call as
        // its value itself; Java cannot name the suspend members of the interface)
        Object known = new f.Info(null, "127.0.0.1", null);
        showQrSignIn(host, new QrAuthActivityComponent(
                (f) Proxy.newProxyInstance(f.class.getClassLoader(), new Class<?>[] {f.class}, (proxy, method, args) -> method.getDeclaringClass() == f.class ? known
                        : method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "f")));
        click(find(host.getWindow().getDecorView(), app.getString(R.string.auth_qr_info_deny)));
        settle();
        assertTrue(host.isFinishing());
        // The decline goes to the sign-in service's stand-in, which refuses a process it does not know
        WorkInfo decline = null;
        // Polls for up to 600 rounds of 50 ms (30 s) until the decline's work reaches a finished
        // state. get(0) takes the first work tagged with the worker's class name, and it throws if
        // none has been enqueued yet.
        for (int i = 0; i < 600 && (decline == null || !decline.getState().isFinished()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts its workers on the main thread
            decline = WorkManager.getInstance(app).getWorkInfosByTag(QrAuthDeclineWorker.class.getName()).get().get(0);
        }
        assertEquals(WorkInfo.State.FAILED, decline.getState());
        close(started);
    }

    @Test
    public void vkIdStepComesBackWithTheRefusal() {
        Application app = start();
        Intent intent = VkIdActivity.Companion.createIntent(app, config());
        // The step's spinner: frames only as the test's clock moves (as showQrSignIn)
        ShadowChoreographer.setPaused(true);
        ActivityController<VkIdActivity> started = Robolectric.buildActivity(VkIdActivity.class, intent).setup();
        Activity step = started.get();
        settle();
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step).getResultCode());
        assertEquals("VK ID is not available", shadowOf(step).getResultIntent().getStringExtra(VkIdActivity.EXTRA_FAILURE));
        close(started);
    }

    @Test
    public void sberIdStepAskedForAccessComesBackWithTheRefusal() {
        Application app = start();
        Intent intent = SberIdActivity.Companion.createIntent(app, config(), new SberOauthCodeParameters(), "sberid://return", null);
        ActivityController<SberIdActivity> started = Robolectric.buildActivity(SberIdActivity.class, intent).setup();
        Activity step = started.get();
        settle();
        Dialog access = ShadowDialog.getLatestDialog();
        click(find(access.getWindow().getDecorView(), app.getString(R.string.auth_loading_social_account_dialog_ok)));
        settle();
        assertNotNull("no refusal", find(step.getWindow().getDecorView(), "Sber ID is not available"));
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step).getResultCode());
        close(started);
    }

    @Test
    public void esiaStepOpensAtOnceAndWaitsWithTheRefusal() {
        Application app = start();
        // Unlike the Sber step, the ESIA step asks nothing first: its waiting title and the
        // refusal are both on screen after one settle.
        Intent intent = EsiaActivity.Companion.createIntent(app, config(), new EsiaOauthCodeParameters());
        ActivityController<EsiaActivity> started = Robolectric.buildActivity(EsiaActivity.class, intent).setup();
        settle();
        View screen = started.get().getWindow().getDecorView();
        assertNotNull("not waiting", find(screen, app.getString(R.string.auth_bindind_esia_waiting_title)));
        assertNotNull("no refusal", find(screen, "ESIA is not available"));
        close(started);
    }

    private static Application start() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        return RuntimeEnvironment.getApplication();
    }

    private static void showQrSignIn(ComponentActivity host, QrAuthActivityComponent component) {
        Config config = config();
        AuthErrorMessages messages = new AuthErrorMessages(host);
        showContent(host, composer -> QrAuthNavHostKtKt.QrAuthNavHost(component, config, "qr-process", messages, composer, 0));
    }

    /**
     * Wraps a Java consumer in a composable lambda (key 31, tracked) so that setContent can take
     * it. The raw Function2 cast fits the lambda to setContent's Kotlin signature, and null means
     * no parent composition.
     */
    private static void showContent(ComponentActivity host, Consumer<Composer> content) {
        // Frames only as the test's clock moves: a spinner's endless animation would otherwise draw without end
        ShadowChoreographer.setPaused(true);
        // setContent is followed by settle, so the first composition and any navigation it starts
        // have run before this method returns.
        ComponentActivityKt.setContent(host, null, (Function2) ComposableLambdaKt.composableLambdaInstance(31, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    content.accept(composer);
                    return Unit.INSTANCE;
                }));
        settle();
    }

    /**
     * One config serves every step here: a wallet-origin LOGIN process for client "client", with
     * empty strings, an empty RemoteConfig and every flag off.
     */
    private static Config config() {
        return new Config(Config.Origin.WALLET, "client", Config.ProcessType.LOGIN, Config.ProductType.DEFAULT, "", "", "",
                "", new RemoteConfig(), Collections.emptyList(), null, null, false, null, null, null, false, false, false,
                false, false);
    }

    /**
     * Destroys a step whose notice is still on screen, so that its composition (and the notice's timer) ends with the
     * test and leaves nothing to run in the next test's looper.
     */
    private static void close(ActivityController<?> started) {
        // Pausing, stopping and destroying tears down the composition. The settle after it runs
        // what the teardown posts, so the looper is empty when the sandbox resets it.
        started.pause().stop().destroy();
        settle();
    }

    private static void settle() {
        // Twenty slices of 50 ms advance the paused looper's clock by 1 s in all, without real
        // waiting. Each slice runs what comes due in it, including the frames of the paused
        // choreographer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The Compose node under [root] whose text is [text], or null. */
    private static SemanticsNode find(View root, String text) {
        // Compose's host view implements ViewRootForTest, and its unmerged tree keeps each text on
        // the node that sets it rather than merging it into a clickable parent. Other views are
        // searched child by child, and the first match wins.
        if (root instanceof ViewRootForTest) {
            return find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks [node], or the nearest node above it that takes a click. */
    private static void click(SemanticsNode node) {
        // Climbs from the node toward the root and invokes the first click action found. A text
        // usually sits inside its button rather than on the button's own node.
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            AccessibilityAction<Function0<Boolean>> onClick =
                    n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (onClick != null && onClick.getAction() != null) {
                onClick.getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing to click");
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        // Matches only whole, exact text, compared in pre-order, depth first. A node carrying
        // several texts matches if any one of them is equal.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
