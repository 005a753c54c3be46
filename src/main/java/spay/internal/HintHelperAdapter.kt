/*
 * Builds hint-row view holders from their layout and checks each required child view before
 * creating the binding. The function it receives is passed to both the base adapter and every
 * holder it creates.
 */
package spay.internal

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.evtatia.sdk.kassa.payments.R
import unnamed.ViewLookup

import spay.sdk.view.SPayTextView

class HintHelperAdapter(val viewHolderBinder: Function1<Any?, Unit>, diffCallback: ItemDiffCallback) :
    BaseListAdapter(viewHolderBinder, diffCallback) {

    /**
     * Looks up the dismiss image, the dash text and the hint text in that order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.spay_rv_item_hint_helper, parent, false)
        // id always holds the last view looked up, so the exception names the first one missing.
        var id = R.id.spay_srihh_aciv_dismiss_hint

        val imageView = ViewLookup.find(id, view) as AppCompatImageView?

        if (imageView != null) {
            id = R.id.spay_srihh_actv_dash
            // The dash view must exist, but it is not kept in the binding.
            if (ViewLookup.find(id, view) as SPayTextView? != null) {
                id = R.id.spay_srihh_actv_hint
                val hintText = ViewLookup.find(id, view) as SPayTextView?
                if (hintText != null) {
                    // The binding holds 0, the dismiss image, the root layout and the hint text.
                    val binding = HintItemBinding(0,
                        imageView,
                        view as ConstraintLayout, hintText)
                    return HintViewHolder(binding, viewHolderBinder)
                }
            }
        }

        // Reached when any required view is absent; the message gives that view's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
