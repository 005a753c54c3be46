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
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import ru.evtatia.sdk.auth.AuthEntryActivity;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.RemoteConfig;

/**
 * The sign-in SDK's flow from its start (AuthEntryActivity with the SDK's config): the loading screen has the sign-in
 * service (its stand-in) start the process and leads to the login entry; an empty login can't be sent, a typed one
 * can, and the service's refusal shows as the screen maps it; back from the login entry leaves the flow (cancelled).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SignInFlowTest {
    @Test
    public void theLoginEntryShowsTheRefusalAndBackLeaves() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config(Config.Origin.WALLET, "client", Config.ProcessType.LOGIN, Config.ProductType.DEFAULT,
                "", "", "", "", new RemoteConfig(), Collections.emptyList(), null, null, false, null, null, null, false,
                false, false, false, false);
        Intent intent = new Intent(app, AuthEntryActivity.class).putExtra(AuthEntryActivity.EXTRA_CONFIG, (Parcelable) config);
        AuthEntryActivity flow = Robolectric.buildActivity(AuthEntryActivity.class, intent).setup().get();
        settle();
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
