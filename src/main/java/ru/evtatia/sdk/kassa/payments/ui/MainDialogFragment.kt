package ru.evtatia.sdk.kassa.payments.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The payment SDK's bottom-sheet dialog that hosts the checkout screens (their fragments dismiss
 * it through parentFragment). The screens it hosts are not in the tree; this holds the two steps
 * that its listeners call: m when the dialog shows, n when the content is laid out.
 */
open class MainDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /** On show: the sheet opens fully expanded and does not stop half way when dragged down. */
        @JvmStatic
        fun m(fragment: MainDialogFragment, dialog: DialogInterface) {
            val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** On layout: the collapsed height follows the content, so the whole content stays in view. */
        @JvmStatic
        fun n(fragment: MainDialogFragment, view: View) {
            val behavior = (fragment.dialog as? BottomSheetDialog)?.behavior ?: return
            if (view.height > 0 && behavior.peekHeight != view.height) {
                behavior.peekHeight = view.height
            }
        }
    }
}
