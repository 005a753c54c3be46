package unnamed

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.kodein.di.android.x.closestDI

/** Base for the app's dialogs (paywalls, offers, polls): looks up what it uses in the closest container. */
abstract class DiDialogFragment : DialogFragment(), DIAware {
    override val di: DI by closestDI()

    /** Whether Back or a tap outside closes the dialog. */
    open val isDismissible: Boolean get() = true

    /** Whether the dialog may be dragged away; the base dialog is no sheet and is never dragged. */
    open val isDraggable: Boolean get() = false

    /** Whether the dialog's window fills the screen. */
    open fun isFullScreen(): Boolean = fillScreen()

    /** The same question under the name other dialogs answer it by (the story details dialog). */
    open fun fillScreen(): Boolean = false

    /** Whether what lies behind the dialog stays dimmed. */
    open fun isBackgroundAllowed(): Boolean = enterBlur()

    /** The same question under the name the story details dialog answers it by. */
    open fun enterBlur(): Boolean = true

    /** Whether Back closes the dialog (a tap outside may still close it when that is allowed). */
    open fun isCancelableOnBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isDismissible
    }

    override fun onStart() {
        super.onStart()
        if (!isCancelableOnBack()) dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        val window = dialog?.window ?: return
        if (isFullScreen()) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!isBackgroundAllowed()) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
