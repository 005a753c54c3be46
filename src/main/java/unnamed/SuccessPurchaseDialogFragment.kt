/*
 * Shows a title-less dialog built from the purchase-success layout that closes when its root view
 * is tapped: onCreateDialog drops the title, onCreateView inflates the root without attaching it,
 * and onViewCreated installs the dismiss listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import fenbenor.me.R

class SuccessPurchaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Called before any content is set, as requestWindowFeature requires.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater
            .inflate(R.layout.dialog_success_purchase, container, false)
        if (view != null) {
            // The cast requires the layout's root to be a LinearLayout.
            return view as LinearLayout
        }
        Errors.throwNullPointer("rootView")
        return null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            dismiss()
        }
    }
}
