/*
 * Starts MainActivity from its launcher intent after the key store, the ANDROID_ID and the
 * AndroidX start-up provider are in place, then drives the account tab as a guest: a view click on
 * the bottom navigation item, then finger taps on Compose nodes. find searches view trees down to
 * each Compose root's unmerged semantics and matches a node's text or content description. tap
 * climbs to the clickable ancestor and sends a down and an up event at its centre. The sign-in
 * dialog is found by its fragment tag and searched in its own window, and the last check reads the
 * next started activity's intent from the shadow.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity;

/**
 * The account tab as a guest uses it: the app starts as AppStartTest starts it, the account tab is
 * tapped, it shows the guest, and its sign-in button opens the sign-in dialog, whose VK button starts
 * the VK sign-in. The Compose screens are read through their semantics and tapped with touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class AccountTest {
    @Test
    public void guestOpensTheSignInFromTheAccountTab() {
        MainActivity activity = start();
        // The navigation item is a plain view, so performClick goes through its view listener
        // rather than through Compose.
        activity.findViewById(R.id.nav_view).findViewById(R.id.navigation_account).performClick();
        settle();
        View screen = activity.getWindow().getDecorView();
        assertNotNull("no guest header", find(screen, activity.getString(R.string.account_anonim)));
        // No fragment has the tag before the tap, so finding one afterwards shows that the tap
        // opened it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AuthDialogFragment"));

        tap(find(screen, activity.getString(R.string.auth_dialog_button_text)));
        settle();
        DialogFragment signIn =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AuthDialogFragment");
        assertNotNull("the sign-in dialog did not open", signIn);
        assertTrue(signIn.requireDialog().isShowing());
        // The dialog draws in a window of its own, so its title and buttons are searched under
        // that window's decor view.
        View dialog = signIn.requireDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, activity.getString(R.string.auth_dialog_title)));

        tap(find(dialog, "VK"));
        settle();
        // The shadow records each started activity's intent, and getNextStartedActivity returns
        // and removes the next one, or null when none was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the VK button started nothing", started);
        assertEquals(VkontakteAuthActivity.class.getName(), started.getComponent().getClassName());
    }

    private static MainActivity start() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // windowFocusChanged(true) gives the activity window focus after setup has made it resumed
        // and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().windowFocusChanged(true).get();
        settle();
        return activity;
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The Compose node under [root] whose text or content description is [text], or null. */
    static SemanticsNode find(View root, String text) {
        if (root instanceof ViewRootForTest) {
            return find(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> descriptions =
                node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        // Content descriptions are a list of strings and must hold the text exactly, which lets a
        // button be found by a label that is not drawn as text.
        if (descriptions != null && descriptions.contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap on the centre of the clickable node that holds [node]. */
    static void tap(SemanticsNode node) {
        assertNotNull(node);
        // Climbing stops at the first ancestor with OnClick; reaching the root without one fails
        // the assertion instead of looping.
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
            assertNotNull("nothing clickable holds the node", node);
        }
        Rect bounds = node.getBoundsInRoot();
        // Bounds are in the root's coordinates, which the root view's dispatchTouchEvent takes;
        // example: left 0, right 200, top 100 and bottom 148 give x 100 and y 124.
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        // The node's root is the Compose owner, and its view is where the touch events are
        // dispatched.
        View view = ((ViewRootForTest) node.getRoot()).getView();
        // Both events share this down time, as one gesture's events must, while each gets its own
        // event time.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            // Idling between the events lets Compose handle the down before the up arrives, and it
            // advances Robolectric's clock, so the up's event time falls after the down's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
