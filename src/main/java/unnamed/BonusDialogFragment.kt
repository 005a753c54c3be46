/*
 * Shows the bonus dialog. onCreateView inflates dialog_bonus and stores its three required child
 * views in binding. onViewCreated then logs a tracking event, shows the bonuses count from the
 * arguments and attaches a BonusDialogClickListener to two views, so it relies on binding having
 * been set first.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import fenbenor.me.R

class BonusDialogFragment : DialogFragment() {
    var binding: MainBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window feature 1 is FEATURE_NO_TITLE, so the dialog has no title bar.
        dialog.requestWindowFeature(1)
        return dialog
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val inflate = layoutInflater.inflate(R.layout.dialog_bonus, viewGroup, false)
        // id always holds the lookup being tried, so when one returns null the error below names
        // that first missing view.
        var id = R.id.bonus_income_count
        val findViewById1 = ViewLookup.findChild(id, inflate) as TextView?
        if (findViewById1 != null) {
            id = R.id.btn_want_more
            val findViewById2 = ViewLookup.findChild(id, inflate) as Button?
            if (findViewById2 != null) {
                id = R.id.close_bonus_dialog
                val findViewById3 = ViewLookup.findChild(id, inflate) as TextView?
                if (findViewById3 != null) {
                    val linearLayout = inflate as LinearLayout
                    val lay = MainBinding(
                        linearLayout, findViewById1, findViewById2, findViewById3, 1
                    )
                    binding = lay as MainBinding
                    return linearLayout
                }
            }
        }
        // Reached only when a required view is absent: the message goes to ViewErrors.fail and no
        // view is returned.
        val resourceName = inflate.resources.getResourceName(id)
        val illegalStateException = "Missing required view with ID: "
        ViewErrors.fail("$illegalStateException$resourceName")
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AbTestAnalytics.track(TrackingEvent(true, null, null, null, 118, 14))
        // binding is set only after onCreateView found all three views.
        val views = binding!!
        val countView = views.label as TextView
        val arguments = arguments
        // Bundle.getInt yields 0 when the bonuses key is absent.
        val bonuses = arguments?.getInt("bonuses")
        val utils = bonuses.toString()
        countView.text = utils
        // The second argument differs per view: 0 for the secondary label, 1 for the button.
        val listener = BonusDialogClickListener(this, 0)
        (views.secondaryLabel as TextView).setOnClickListener(listener as View.OnClickListener)
        val listener1 = BonusDialogClickListener(this, 1)
        (views.button as Button).setOnClickListener(listener1 as View.OnClickListener)
    }

    companion object
}

/** MainActivity's name for the bonus dialog. */
typealias BonusDialog = BonusDialogFragment
