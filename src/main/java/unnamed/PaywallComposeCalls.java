// The YooKassa paywall's (PaywallScreens) calls of Compose and Material 3 composables with the composer in hand; the
// Material pieces are plain Compose in PaywallWidgets.
package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Static bridges that pass the paywall's arguments to Compose and to the PaywallWidgets
 * composables, each with a changed-flags value of 0 so Compose compares every argument itself.
 * Untyped contracts and slot contents are cast here to raw contract or function types, so Kotlin
 * callers can hand over any lambda without generic checks. A private constructor keeps the class
 * from being instantiated.
 */
public final class PaywallComposeCalls {
    private PaywallComposeCalls() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ActivityResultLauncher launcher(Object contract, Function1 onResult, Composer composer) {
        // The raw contract cast leaves the launcher's input and output types unchecked; y3e.X then
        // treats the result as a launcher of Intent.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult((ActivityResultContract) contract, onResult, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static State rememberUpdatedState(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static State<String> observeAsState(LiveData<String> message, Composer composer) {
        // The message goes through PaywallWidgets' paywallObserved rather than a library observer,
        // and comes back as State.
        return PaywallWidgetsKt.paywallObserved(message, composer, 0);
    }

    /** The modal sheet with its content (a composable lambda: Kotlin's cast would take it for a two-argument one). */
    @SuppressWarnings("rawtypes")
    public static void modalSheet(Function0 onDismiss, Modifier modifier, SheetState state, Shape shape, Object content,
            Composer composer) {
        // A content object that is not a three-argument function fails here with
        // ClassCastException rather than inside the sheet.
        PaymentSheetCalls.modalSheet(onDismiss, modifier, state, shape, (Function3) content, composer);
    }

    @SuppressWarnings("unchecked")
    public static void surface(Modifier modifier, Shape shape, long color, BorderStroke border, Object content, Composer composer) {
        // The content must be a (Composer, Int) function, as PaywallSlot and the restart blocks
        // are.
        PaywallWidgetsKt.PaywallSurface(modifier, shape, color, border, (Function2) content, composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static void alertDialog(Function0 onDismiss, Object confirmButton, Object title, Object text, Composer composer) {
        // A null title or text passes the cast as null; only the confirm button must be a
        // (Composer, Int) function.
        PaywallWidgetsKt.PaywallAlertDialog(onDismiss, (Function2) confirmButton, (Function2) title, (Function2) text, composer, 0);
    }

    public static void dragHandle(Composer composer) {
        PaywallWidgetsKt.PaywallDragHandle(composer, 0);
    }

    public static void errorTitle(Composer composer) {
        PaywallWidgetsKt.PaywallErrorTitle(composer, 0);
    }

    @SuppressWarnings("unchecked")
    public static void textButton(Composer composer, String label, Function0 onClick) {
        // The composer comes first here but is passed after the label and click handler to the
        // widget.
        PaywallWidgetsKt.PaywallTextButton(label, onClick, composer, 0);
    }

    public static void text(String text, Composer composer) {
        PaywallWidgetsKt.PaywallText(text, composer, 0);
    }
}
