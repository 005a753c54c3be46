/*
 * Gives the subscription screens typed access to their views. One binding inflates the invite
 * layout itself, and the other wraps a price block that is already inflated. Both fetch every view
 * by id once, and !! throws NullPointerException when an id is absent.
 */
package fenbenor.me.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import fenbenor.me.R

/** The views of fragment_subscription_1 that SubscriptionFragment binds. */
class FragmentSubscription1Binding(
    private val rootView: LinearLayout,
    @JvmField val mbInviteFriends: MaterialButton,
    @JvmField val mbDismiss: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSubscription1Binding {
            // Inflated with no parent and not attached, so the caller must place the root. The
            // cast requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_subscription_1, null, false) as LinearLayout
            return FragmentSubscription1Binding(root, root.findViewById<MaterialButton>(R.id.mb_invite_friends)!!, root.findViewById<MaterialButton>(R.id.mb_dismiss)!!)
        }
    }
}

/** The price block (month price and buy button) inside a subscription layout. */
class LayoutBuySubscriptionBinding(
    private val rootView: View,
    @JvmField val mbBuySubscription: MaterialButton,
    @JvmField val tvMonthPrice: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the invite binding, this one accepts any View type as its root and does no cast,
         * so it only needs the two ids to exist under the given view.
         */
        @JvmStatic
        fun bind(view: View): LayoutBuySubscriptionBinding =
            LayoutBuySubscriptionBinding(view, view.findViewById<MaterialButton>(R.id.mb_buy_subscription)!!, view.findViewById<TextView>(R.id.tv_month_price)!!)
    }
}
