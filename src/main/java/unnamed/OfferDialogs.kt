package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import fenbenor.me.MainActivity
import fenbenor.me.R

/**
 * A subscription offer shown over MainActivity (one at a time): its button leads to the
 * subscription offer of the activity, dismissing closes it.
 */
abstract class OfferDialogFragment : DialogFragment() {
    abstract fun message(): String

    abstract fun buttonText(): String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(message())
            .setPositiveButton(buttonText()) { _, _ -> (activity as? MainActivity)?.showSubscriptionOffer() }
            .create()
    }
}

/** The special offer that a push opens; "source" names what opened it. */
class SpecialOfferDialog : OfferDialogFragment() {
    override fun message(): String = getString(R.string.paywall_checkout_subscription)

    override fun buttonText(): String = getString(android.R.string.ok)

    companion object {
        fun newInstance(source: String): SpecialOfferDialog {
            val dialog = SpecialOfferDialog()
            val arguments = Bundle()
            arguments.putString("source", source)
            dialog.arguments = arguments
            return dialog
        }
    }
}

/** A free trial of "number_of_days" days, with "discount_value" percent off when given. */
class TrialOfferDialog : OfferDialogFragment() {
    override fun message(): String {
        val discount = requireArguments().getInt("discount_value", 0)
        return getString(R.string.dialog_activate_free_trial_and_get_percent_discount, discount)
    }

    override fun buttonText(): String {
        val days = requireArguments().getInt("number_of_days", 0)
        return resources.getQuantityString(R.plurals.button_buy_trial_subscription, days, days)
    }
}
