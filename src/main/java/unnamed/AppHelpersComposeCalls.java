// AppHelpers' copies of library composables reach the libraries' own ones through here, with the composer in
// hand: the foundation text field (CoreTextField), its cursor handle and context-menu area, and Material's
// snackbar host. Java reaches foundation's internal ones, which Kotlin can't name.
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppHelpersComposeCalls {
    private AppHelpersComposeCalls() {}

    /** The text field with every parameter given (no defaults), the changed masks as the caller has them. */
    public static void coreTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle,
            VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
            Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions,
            KeyboardActions keyboardActions, boolean enabled, boolean readOnly, Function3 decorationBox, Composer composer,
            int changed, int changed1) {
        CoreTextFieldKt.CoreTextField(value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout,
                interactionSource, cursorBrush, softWrap, maxLines, minLines, imeOptions, keyboardActions, enabled, readOnly,
                decorationBox, composer, changed, changed1, 0);
    }

    /** The text field's cursor handle (shown while the cursor handle is on and the text is not empty). */
    public static void cursorHandle(TextFieldSelectionManager manager, Composer composer, int changed) {
        CoreTextFieldKt.TextFieldCursorHandle(manager, composer, changed);
    }

    /** A selection handle of the text field (the start or the end one). */
    public static void selectionHandle(boolean isStartHandle, ResolvedTextDirection direction, TextFieldSelectionManager manager,
            Composer composer, int changed) {
        TextFieldSelectionManagerKt.TextFieldSelectionHandle(isStartHandle, direction, manager, composer, changed);
    }

    /** The text field's content inside its context-menu area. */
    public static void contextMenuArea(TextFieldSelectionManager manager, Function2 content, Composer composer, int changed) {
        ContextMenu_androidKt.ContextMenuArea(manager, content, composer, changed);
    }

    /** The text layout that the text field's layout result holds. */
    public static TextLayoutResult layoutOf(TextLayoutResultProxy proxy) {
        return proxy.getValue();
    }

    /** Material's snackbar host; bit 1 of defaults leaves the modifier out, bit 2 the snackbar content. */
    public static void snackbarHost(SnackbarHostState state, Modifier modifier, Function3 content, Composer composer,
            int changed, int defaults) {
        SnackbarHostKt.SnackbarHost(state, modifier, content, composer, changed, defaults);
    }
}
