// The layout node's key hash step under the name the confirmation-help content calls it by (NodeHelpers'),
// and the first poll's screen under the name its recomposition lambda calls.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.kassa.payments.api.NodeHelpers;

public final class PollComposablesKt {
    private PollComposablesKt() {}

    @SuppressWarnings("rawtypes")
    public static void applyKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        NodeHelpers.applyCompositeKeyHash(keyHash, composer, value, setter);
    }

    /** The first poll's screen under the name its recomposition lambda (PollItemComposable) calls. */
    @SuppressWarnings("rawtypes")
    public static void PollItem(FirstPollDraft draft, boolean busy, String errorMessage, Function1 onChange, Function0 onSubmit,
            boolean editable, String statusMessage, String statusKey, Composer composer, int changed) {
        FirstPollScreen.Content(draft, busy, errorMessage, onChange, onSubmit, editable, statusMessage, statusKey, composer, changed);
    }

    /** The poll's Compose form (FirstPollFormKt, compiled with the Compose plugin: composer and changed flags last). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void form(FirstPollDraft draft, boolean busy, String errorMessage, Function1 onChange, Function0 onSubmit,
            boolean editable, String statusMessage, Composer composer) {
        FirstPollFormKt.FirstPollForm(draft, busy, errorMessage, onChange, onSubmit, editable, statusMessage, composer, 0);
    }

    /** A poll title line (PollTitleContent's blocks): the text at fontSize sp in the given modifier. */
    public static void pollTitle(int fontSize, int changed, Composer composer, Modifier modifier, String text) {
        FirstPollFormKt.PollTitle(fontSize, modifier, text, composer, 0);
    }
}
