package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fenbenor.me.R

/**
 * The paywall-or-ads choice the routers open (in Russia, where the app sells through YooKassa): the buy button opens
 * the YooKassa plan dialog, "yes" runs [onConfirm], "no" or closing it runs [onDismiss].
 */
class ConfirmationDialog(
    private val onConfirm: (() -> Unit)? = null,
    private val onDismiss: () -> Unit = {}
) : DialogFragment() {
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.yes) { _, _ ->
                confirmed = true
                onConfirm?.invoke()
            }
            .setNegativeButton(android.R.string.no, null)
            .setNeutralButton(R.string.paywall_checkout_subscription) { _, _ ->
                confirmed = true
                YooKassaDialogFragment(null).show(parentFragmentManager, "YooKassaDialogFragment")
            }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) onDismiss()
    }
}
