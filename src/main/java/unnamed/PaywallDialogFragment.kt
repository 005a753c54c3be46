package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.instance
import fenbenor.me.R

/**
 * The Google paywall StoryNavigator opens at "ARG_PLACE" for the story "ARG_STORY_ID": its button buys the default
 * Play subscription there. Closed by the user, it posts "google_paywall_close" with its "ARG_ENTRY_ID" and the reason,
 * under the entry key that the paywall dialog which opened it reads ("google_paywall_entry_id").
 */
class PaywallDialogFragment : DiDialogFragment() {
    private val inAppManager: InAppManager by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val buy = Button(context).apply {
            setText(R.string.paywall_checkout_subscription)
            setOnClickListener {
                val args = requireArguments()
                viewLifecycleOwner.lifecycleScope.launch {
                    inAppManager.launchPurchase(
                        requireActivity(),
                        inAppManager.defaultSku,
                        args.getString("ARG_STORY_ID") ?: "",
                        args.getString("ARG_PLACE") ?: ""
                    )
                }
            }
        }
        val close = Button(context).apply {
            setText(R.string.payment_close)
            setOnClickListener {
                reportUserDismissed()
                dismissIfSafe()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(buy)
            addView(close)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportUserDismissed()
    }

    fun reportUserDismissed() {
        // Without an entry id no close result is posted.
        val entryId = arguments?.getString("ARG_ENTRY_ID") ?: return
        parentFragmentManager.setFragmentResult(
            "google_paywall_close",
            bundleOf("google_paywall_entry_id" to entryId, "close_reason" to "USER_DISMISSED")
        )
    }

    fun dismissIfSafe() {
        // Dismissing after the state is saved would throw.
        if (!isStateSaved) dismiss()
    }
}
