/*
 * Drives the whole app under Robolectric. It waits for AccountSession's user, saves an e-mail on
 * it, opens the account tab, triggers the delete row through its semantics click action and
 * confirms the dialog. It then polls AccountSession's deletion phase until COMPLETED. Finally it
 * checks that the progress dialog was a new, closed one, that the old object id is gone from the
 * Parse store, and that the current user is another one without an e-mail, which the account tab
 * shows. settle advances the main looper between the UI steps.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.startup.InitializationProvider;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

import fenbenor.me.services.AccountSession;
import unnamed.DeletionPhase;

/**
 * A signed-in user deletes the account from the account tab: the app asks first, the account is deleted in the
 * Parse store, and a guest takes its place (the account tab shows the guest again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
// A sandbox of its own (as PaywallTest): the app starts without the static state that earlier tests' apps leave.
@Config(instrumentedPackages = "fenbenor.me.accountdeletiontest.sandbox")
public class AccountDeletionTest {
    @Test
    public void deletingTheAccountAsksThenLeavesAGuest() throws Exception {
        AndroidKeyStoreStandIn.install();
        // A fixed ANDROID_ID is written before the startup provider and the activity run.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        // Creates the androidx startup provider under its authority, so its initializers run
        // before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume and shows it; the window is
        // then given focus.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().windowFocusChanged(true).get();
        ParseUser user = waitForUser();
        // The user signed in with an email.
        user.setEmail("reader@example.org");
        // The blocking save stores the e-mail on the server before the deletion starts.
        user.save();
        String userId = user.getObjectId();

        activity.findViewById(R.id.nav_view).findViewById(R.id.navigation_account).performClick();
        settle();
        View screen = activity.getWindow().getDecorView();
        // The row may lie below the screen's fold: its click action is run as a scroll and tap would.
        SemanticsNode row = AccountTest.find(screen, activity.getString(R.string.account_delete_account_info_title));
        assertNotNull("no delete row for a signed-in user", row);
        while (!row.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) row = row.getParent();
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("deletion is not asked", ask);
        // Confirming starts the deletion, whose phase the loop below polls.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // At most 1500 rounds, each settling the looper and sleeping 20 ms, so no more than 30 s
        // of real sleep before giving up.
        for (int i = 0; i < 1500 && AccountSession.INSTANCE.getDeletionState().getValue().getPhase() != DeletionPhase.COMPLETED; i++) {
            settle();
            Thread.sleep(20);
        }
        settle();
        // Asserted after the loop, since the loop also ends when its rounds run out.
        assertEquals(DeletionPhase.COMPLETED, AccountSession.INSTANCE.getDeletionState().getValue().getPhase());
        // The deletion showed its progress and closed it once done.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must be a new one, not the confirmation.
        assertNotSame(ask, progress);
        String shown = shadowOf(progress).getMessage().toString();
        // Either of the two progress texts is accepted.
        assertTrue(shown, shown.equals(activity.getString(R.string.delete_account_pending))
                || shown.equals(activity.getString(R.string.delete_account_finalizing)));
        assertFalse(progress.isShowing());
        try {
            // fail throws an AssertionError, not a ParseException, so the catch below does not
            // swallow it.
            ParseQuery.getQuery("_User").get(userId);
            fail("the account is still in the store");
        } catch (ParseException expected) {
            assertEquals(ParseException.OBJECT_NOT_FOUND, expected.getCode());
        }
        ParseUser guest = ParseUser.getCurrentUser();
        // The current user afterwards has a different object id and no e-mail.
        assertNotEquals(userId, guest.getObjectId());
        assertNull(guest.getEmail());
        // Leaving for another tab and returning shows the account tab anew.
        activity.findViewById(R.id.nav_view).findViewById(R.id.navigation_all_books).performClick();
        settle();
        activity.findViewById(R.id.nav_view).findViewById(R.id.navigation_account).performClick();
        settle();
        assertNotNull("the account tab does not show the guest",
                AccountTest.find(activity.getWindow().getDecorView(), activity.getString(R.string.account_anonim)));
    }

    private static ParseUser waitForUser() throws InterruptedException {
        // Same bound as the deletion wait: up to 1500 rounds of settle plus 20 ms.
        for (int i = 0; i < 1500 && AccountSession.INSTANCE.readySession() == null; i++) {
            settle();
            Thread.sleep(20);
        }
        assertNotNull("no user session at the start", AccountSession.INSTANCE.readySession());
        return ParseUser.getCurrentUser();
    }

    private static void settle() {
        // Ten steps of 50 ms advance the main looper's clock by 500 ms, running the tasks due in
        // that span.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
