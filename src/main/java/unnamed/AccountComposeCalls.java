// AppHelpers.AccountScreen's widgets in the compiler's form (FormFields, SharedUiFunctions.genderSelector,
// EffectFunctions.profileAvatar) reach the plain Compose ones of AccountWidgets through here, with the composer in hand.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each method passes its arguments through unchanged and adds only the trailing int flags that the
 * Compose functions of AccountWidgets take.
 */
public final class AccountComposeCalls {
    private AccountComposeCalls() {}

    public static void labeledField(Modifier modifier, int titleRes, String placeholder, MutableState value, int minHeight,
            int maxLines, int minLines, boolean readOnly, boolean isError, boolean password, int maxLength, Function0 onAction,
            Composer composer) {
        // The two trailing zeros are the change and default flags. Zero change bits mean no
        // argument is marked as unchanged. Zero default bits mean every argument is used exactly
        // as passed here, with no default filled in.
        AccountWidgetsKt.AccountLabeledField(modifier, titleRes, placeholder, value, minHeight, maxLines, minLines, readOnly,
                isError, password, maxLength, onAction, composer, 0, 0);
    }

    public static void datePickerDialog(MutableState date, MutableState visible, Function0 onPicked, Composer composer) {
        // The date and visibility states belong to the caller, so the dialog reads and writes
        // those same MutableState objects.
        AccountWidgetsKt.AccountDatePickerDialog(date, visible, onPicked, composer, 0);
    }

    public static void genderSelector(MutableState gender, Composer composer) {
        // This call takes a single zero flag because the function has no default arguments to
        // mask.
        AccountWidgetsKt.AccountGenderSelector(gender, composer, 0);
    }

    public static void profileAvatar(Modifier modifier, Object picture, int sizeDp, int iconDp, int borderDp, boolean disabled,
            Function0 onClick, Function1 onPicked, Composer composer) {
        // The picture is passed as an untyped Object, and onPicked gets whatever the avatar
        // reports when a new picture is chosen.
        AccountWidgetsKt.AccountProfileAvatar(modifier, picture, sizeDp, iconDp, borderDp, disabled, onClick, onPicked, composer, 0);
    }
}
