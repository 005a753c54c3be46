// Stand-ins for the view libraries' internal click targets that ClickActionHandler's library cases read (text field end icons, icon toggles, the integration validator's dialog button; no public face).
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.ImageView

/** A text field's clear-text end icon: it keeps the field it clears; refreshing its icon state does nothing. */
class ClearableInputField(@JvmField var editText: EditText?) {
    fun refreshState() {}
}

/** A text field's password-toggle end icon: it keeps the field it masks; refreshing its icon state does nothing. */
class PasswordField(@JvmField var textField: EditText?) {
    fun refreshState() {}
}

/** A click target holding the action it runs. */
class ActionHolder(@JvmField val onClickAction: Function0<*>)

/** Hears an icon toggle's new state. */
fun interface ToggleListener {
    fun onToggled(toggled: Boolean)
}

/** A two-state icon (checked and unchecked drawables and descriptions) shown in one or two image views. */
class ToggleIconState(
    @JvmField var iconView: ImageView?,
    @JvmField var secondaryIconView: ImageView?,
    @JvmField val checkedDrawable: Drawable?,
    @JvmField val checkedDescription: String?,
    @JvmField val uncheckedDrawable: Drawable?,
    @JvmField val uncheckedDescription: String?,
) {
    @JvmField var toggled: Boolean = false
    @JvmField var toggleListener: ToggleListener? = null
}

/** A dialog button's listener: it closes the dialog. */
class DialogActionListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
