// The account screen's labelled fields and birthdate dialog, as AppHelpers.AccountScreen calls them in the
// compiler's form (drawn by AccountWidgets).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object FormFields {
    /** A field titled [titleRes] editing [value]; the ints are the min height (dp), max and min lines and max length
     *  (0: none); [onAction] runs on the keyboard's action. */
    @JvmStatic fun labeledField(
        modifier: Modifier?, titleRes: Int, placeholder: String?, value: MutableStateRef, minHeight: Int, maxLines: Int,
        minLines: Int, readOnly: Boolean, isError: Boolean, password: Boolean, maxLength: Int, leading: Any?, trailing: Any?,
        keyboardOptions: Any?, transformation: Any?, interaction: Any?, onAction: Function0<Any?>?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = AccountComposeCalls.labeledField(
        modifier ?: Modifier, titleRes, placeholder, value, minHeight, maxLines, minLines, readOnly, isError, password,
        maxLength, onAction, composer
    )

    /** The birthdate dialog: a confirmed day goes into [date], [visible] turns false, then [onPicked] runs. */
    @JvmStatic fun datePickerDialog(date: MutableStateRef, visible: MutableStateRef, onPicked: Function0<Any?>, composer: Composer, changed: Int) =
        AccountComposeCalls.datePickerDialog(date, visible, onPicked, composer)
}
