/*
 * Drives the sign-in SDK's account entry activity under Robolectric and checks its Compose screens
 * through their semantics trees, not through views. Each test builds the activity with start,
 * which puts the key store provider and the secure ANDROID_ID in place, parcels a Config and an
 * optional account JSON into the intent, and keeps the controller in the static started field so
 * that close can tear it down after the test. The find overloads walk the window's views down to
 * each Compose root and then through its unmerged semantics nodes. click and setText invoke
 * semantics actions directly and then settle the main looper, and topRightIcon picks a text-less
 * clickable by its position.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;

import ru.evtatia.sdk.auth.AccountEntryActivity;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.RemoteConfig;

/**
 * The sign-in SDK's account flow from its example host (AccountEntryActivity with the SDK's config): the passport
 * profile asks the sign-in service (its stand-in) for the token's account and shows its refusal as the screen maps
 * it; with an account handed in, the name opens the nickname screen, which refuses an overlong name and sends a valid
 * one (the service's refusal shown); a confirmed phone, e-mail or password change opens its first step's screen (a
 * new e-mail goes on to its confirmation, whose help opens the confirmation help); back returns to the profile, and back there leaves the flow cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class AccountFlowTest {
    /** The flow that the test started. */
    private static ActivityController<AccountEntryActivity> started;

    /**
     * Ends the test's flow and its screens' compositions. A refusal's notice is a snackbar, and its host waits out
     * the snackbar's time with kotlinx's delay: Compose's main dispatcher keeps no clock, so the wait runs in real time
     * on kotlinx's timer thread, which seconds later posts its end to the main looper. Posted just before the sandbox
     * clears the looper between tests, it is lost, and Compose's main dispatcher, which counts it as posted, posts
     * nothing more: every later Compose test in the run stalls.
     */
    @After
    public void close() {
        // started is null when a test never reached the build in start, and then there is nothing
        // to tear down; otherwise the controller goes back through pause, stop and destroy in
        // lifecycle order.
        if (started != null) started.pause().stop().destroy();
        // The field is static and outlives each test instance, so it is cleared here to keep a
        // later close from acting on a flow that an earlier test started.
        started = null;
        // One more second of looper time after destroy lets the work posted by the compositions'
        // disposal run while this test's looper still holds it.
        settle();
    }

    /**
     * Each section of this account has modifiable set to true, and the name, phone, e-mail and
     * password change entries that the later tests click rely on that.
     */
    private static final String ACCOUNT = "{\"uid\":\"u1\",\"email\":{\"title\":null,\"modifiable\":true},"
            + "\"phone\":{\"title\":null,\"modifiable\":true},\"displayName\":{\"title\":null,\"modifiable\":true},"
            + "\"password\":{\"modifiable\":true},\"avatar\":{\"url\":\"\"},\"socialAccounts\":[]}";

    /**
     * With no account handed in, the profile has to ask the service for the token's account, and
     * the test expects the not-found text that the screen maps the refusal to.
     */
    @Test
    public void theProfileShowsTheServiceRefusalAndBackLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        // A null account is put under EXTRA_ACCOUNT as a null string extra, so the profile starts
        // without an account.
        AccountEntryActivity flow = start(app, null);
        assertNotNull("the service's refusal is not shown", find(flow, app.getString(R.string.auth_account_not_found)));
        flow.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back from the profile does not leave the flow", flow.isFinishing());
        // Back from the profile both finishes the activity and sets RESULT_CANCELED, and the
        // shadow reports the code that was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).getResultCode());
    }

    @Test
    public void theNicknameScreenRefusesAnOverlongNameAndBackReturnsToTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Here the account JSON is handed in, so the profile has entries to click without the
        // service.
        AccountEntryActivity flow = start(app, ACCOUNT);
        String changeName = app.getString(R.string.auth_passport_profile_name_change);
        click(find(flow, changeName));
        SemanticsNode field = find(flow, app.getString(R.string.auth_nickname_input_label));
        assertNotNull("the name does not open the nickname screen", field);
        while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = field.getParent();
        // A 101-character name made of "n"; the assertion that follows requires the field to
        // refuse a name of this length and not show it as its text.
        String overlong = String.join("", Collections.nCopies(101, "n"));
        setText(field, overlong);
        assertNull("an overlong name is taken", find(flow, overlong));
        // A short name must be taken and show as the field's edited text, and no default error may
        // appear.
        setText(field, "Reader");
        assertNotNull("a name is not taken", find(flow, "Reader"));
        assertNull("an edit fails", find(flow, app.getString(R.string.auth_default_error)));
        // Submitting the name calls the service, and the refusal is shown with the same not-found
        // text as on the profile.
        click(find(flow, app.getString(R.string.auth_nickname_action_text)));
        assertNotNull("the service's refusal of the name is not shown", find(flow, app.getString(R.string.auth_account_not_found)));

        // Back on the nickname screen must pop it inside the activity; settle lets the navigation
        // finish before the profile's name entry is looked up again.
        flow.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse("back from the nickname screen leaves the flow", flow.isFinishing());
        assertNotNull("back from the nickname screen does not return to the profile", find(flow, changeName));
        flow.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back from the profile does not leave the flow", flow.isFinishing());
    }

    @Test
    public void eachConfirmedChangeOpensItsFirstStepAndBackReturnsToTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row holds three string ids: the profile's change entry, the accept button of its
        // confirmation dialog, and the action text of its first step.
        int[][] changes = {
                {R.string.auth_passport_profile_phone_change, R.string.auth_change_phone_confirmation_dialog_accept, R.string.auth_phone_enter_action_text},
                {R.string.auth_passport_profile_email_change, R.string.auth_change_email_confirmation_dialog_accept, R.string.auth_email_enter_action_text},
                {R.string.auth_passport_profile_password_change, R.string.auth_change_password_confirmation_dialog_accept, R.string.auth_password_create_action_text}};
        AccountEntryActivity flow = start(app, ACCOUNT);
        // All three changes run in one flow, so each pass has to end back on the profile, where
        // the next row's entry is found.
        for (int[] change : changes) {
            click(find(flow, app.getString(change[0])));
            // The confirmation is shown in a dialog window of its own, outside the activity's
            // decor view, so its accept button is searched under the latest dialog's decor view.
            click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(change[1])));
            assertNotNull("the change does not open its first step", find(flow, app.getString(change[2])));
            // Only the e-mail change is taken past its first step, to the confirmation and its
            // help.
            if (change[2] == R.string.auth_email_enter_action_text) {
                SemanticsNode field = find(flow, app.getString(R.string.auth_email_enter_input_label));
                while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = field.getParent();
                setText(field, "reader@example.org");
                click(find(flow, app.getString(change[2])));
                assertNotNull("the new e-mail does not go on to its confirmation", find(flow, app.getString(R.string.auth_email_confirm_action_text)));
                // The help item has no text to find it by, so it is picked by its place in the top
                // bar.
                click(topRightIcon(flow.getWindow().getDecorView()));
                assertNotNull("the confirmation's help does not open", find(flow, app.getString(R.string.auth_email_confirmation_help_title)));
                // This back closes the help, so that the single back after this block returns to
                // the profile.
                flow.getOnBackPressedDispatcher().onBackPressed();
                settle();
            }
            flow.getOnBackPressedDispatcher().onBackPressed();
            settle();
            assertNotNull("back from the change's step does not return to the profile", find(flow, app.getString(change[0])));
        }
    }

    private static AccountEntryActivity start(Application app, String account) {
        // Installing again replaces any earlier provider, so each test's flow starts with an empty
        // key store.
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        // Positional arguments: WALLET origin, the client id "client", LOGIN process, DEFAULT
        // product, an empty RemoteConfig, no list entries and the token "token".
        Config config = new Config(Config.Origin.WALLET, "client", Config.ProcessType.LOGIN, Config.ProductType.DEFAULT,
                "", "", "", "", new RemoteConfig(), Collections.emptyList(), "token", null, false, null, null, null, false,
                false, false, false, false);
        // The cast makes putExtra(String, Parcelable) the overload that is chosen for the Config.
        Intent intent = new Intent(app, AccountEntryActivity.class).putExtra(AccountEntryActivity.EXTRA_CONFIG, (Parcelable) config)
                .putExtra(AccountEntryActivity.EXTRA_ACCOUNT, account);
        // setup runs create, start, post-create, resume and visible; the controller is stored
        // before settle, so close can still tear it down if settling throws.
        started = Robolectric.buildActivity(AccountEntryActivity.class, intent).setup();
        AccountEntryActivity flow = started.get();
        settle();
        return flow;
    }

    /**
     * Twenty steps of 50 ms advance the main looper's clock by one second in all, running each
     * task that falls due on the way, including tasks posted by earlier ones within that second.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * A text node is often not clickable itself, so the loop climbs to the nearest ancestor with
     * OnClick; the action is invoked directly, without touch events.
     */
    private static void click(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /**
     * The text goes through the field's own SetText handler, so the field can refuse it, as it
     * does the overlong name; the AnnotatedString carries no span or paragraph styles.
     */
    private static void setText(SemanticsNode field, String text) {
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        settle();
    }

    /** The top bar's right-most icon (a clickable without text) on the screen: the help item. */
    private static SemanticsNode topRightIcon(View root) {
        // Example: icons with (top, left) of (0, 10), (0, 300) and (56, 0) give a smallest top of
        // 0, keep the first two, and return the one at left 300; with no icon at all, getAsDouble
        // throws NoSuchElementException.
        List<SemanticsNode> icons = new java.util.ArrayList<>();
        icons(root, icons);
        float top = (float) icons.stream().mapToDouble(node -> node.getBoundsInRoot().getTop()).min().getAsDouble();
        return icons.stream().filter(node -> node.getBoundsInRoot().getTop() == top)
                .max(java.util.Comparator.comparingDouble(node -> node.getBoundsInRoot().getLeft())).get();
    }

    /**
     * A node that is both a Compose root and a ViewGroup goes through both branches, so its
     * semantics and its child views are both searched.
     */
    private static void icons(View root, List<SemanticsNode> icons) {
        if (root instanceof ViewRootForTest) icons(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), icons);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) icons(((ViewGroup) root).getChildAt(i), icons);
    }

    private static void icons(SemanticsNode node, List<SemanticsNode> icons) {
        // Any clickable with no text at or below it is added, and nested clickables are each
        // added.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && !hasText(node)) icons.add(node);
        for (SemanticsNode child : node.getChildren()) icons(child, icons);
    }

    /**
     * Text or editable text anywhere below counts, so a button whose label sits in a child node is
     * not taken for an icon.
     */
    private static boolean hasText(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                || node.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) return true;
        for (SemanticsNode child : node.getChildren()) if (hasText(child)) return true;
        return false;
    }

    /** The Compose node on the activity's screen whose text or edited text is [text], or null. */
    private static SemanticsNode find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, returning the first match; unlike icons, a Compose root's child
     * views are not searched once its semantics are.
     */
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
        // getOrElseNullable gives null when the node lacks the property, and each entry of the
        // text list must match the whole string exactly.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        // The editable text holds a field's current value, which is how a typed name such as
        // "Reader" is found.
        AnnotatedString edited = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        if (edited != null && edited.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
