/*
 * Drives the two-factor entry activity under Robolectric and reads its Compose screen through the
 * semantics tree, not the view tree. Text lookups walk from the decor view down to the Compose
 * host view, then through its unmerged semantics nodes. Typing and clicks invoke the nodes'
 * semantics actions directly instead of sending touch events. settle() moves the main looper's
 * clock forward between steps so that recomposition and posted work finish before each check.
 */
package fenbenor.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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

import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.two_fa.R;

/**
 * The two-factor SDK from its start (EntryPointActivity for a process): the entry step loads the process's
 * confirmations from the service's stand-in and opens the e-mail code entry; an empty code can't be confirmed, and a
 * wrong code is refused by the service, shown as the error texts word it (two tries left); the help opens from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class TwoFactorTest {
    @Test
    public void anEmptyCodeCantBeSentAWrongOneIsRefusedAndTheHelpOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EntryPointActivity.class).putExtra(EntryPointActivity.EXTRA_PROCESS_ID, "process-1");
        // setup() runs the activity through create, start and resume with the process id extra in
        // its intent.
        EntryPointActivity host = Robolectric.buildActivity(EntryPointActivity.class, intent).setup().get();
        settle();
        View screen = host.getWindow().getDecorView();
        assertNotNull("the e-mail code entry is not shown", find(screen, app.getString(R.string.two_fa_email_confirm_title)));
        SemanticsNode confirm = clickable(find(screen, app.getString(R.string.two_fa_email_confirm_action)));
        // While the code field is empty, the confirm button carries the Disabled semantics
        // property rather than lacking its click action.
        assertTrue("an empty code can be confirmed", confirm.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));

        // The label text matches a node inside the text field, so the loop climbs parents until it
        // reaches the node that holds the SetText action, which is the editable field.
        SemanticsNode field = find(screen, app.getString(R.string.two_fa_email_confirm_code));
        while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = field.getParent();
        // The AnnotatedString carries no span or paragraph styles; the SetText action stands in
        // for typing the six digits.
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString("123456", Collections.emptyList(), Collections.emptyList()));
        settle();
        // The button is looked up again after settling, so the check reads its state after the new
        // text has recomposed the screen.
        confirm = clickable(find(screen, app.getString(R.string.two_fa_email_confirm_action)));
        assertFalse("a whole code can't be confirmed", confirm.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        confirm.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
        // Confirming sends the code, and the shown refusal is matched by the exact text of the
        // two-attempts-left error string.
        assertNotNull("the service's refusal is not shown", find(screen, app.getString(R.string.two_fa_error_invalid_code_two_attempt_left)));
        assertFalse("a refused code ends the two-factor step", host.isFinishing());

        // The help entry is found by its text and then climbed to its clickable ancestor, like the
        // confirm button.
        SemanticsNode help = clickable(find(screen, app.getString(R.string.two_fa_email_confirm_help)));
        help.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
        assertNotNull("the confirmation help does not open", find(screen, app.getString(R.string.two_fa_email_confirmation_help_title)));
    }

    /**
     * Twenty steps of 50 ms advance the main looper by one second in all, and each step runs the
     * tasks that fall due within it.
     */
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
        // Compose hosts its content in a view that implements ViewRootForTest, and its semantics
        // owner gives the tree that the node search walks.
        if (root instanceof ViewRootForTest) {
            // The unmerged root keeps each text as its own node instead of folding it into the
            // button or field around it, so labels can be matched one at a time.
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
        // getOrElseNullable yields null for a node with no Text property, and the loop below
        // checks each entry of the list for an exact match.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        // The search is depth-first and returns the first match in child order.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
