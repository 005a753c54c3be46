package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.spay.AmountDelegate
import app.spay.OrderStateCollector
import app.spay.SpayOrderBinding
import app.spay.SpayOrderFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import spay.sdk.view.SPayTextView

/** The order screen shows once its order is loaded; while it loads the screen stays blank. */
internal class OrderFlowCollector(
    owner: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val binding: SpayOrderBinding,
    private val context: Context,
    private val fragment: SpayOrderFragment,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        binding.root.visibility = if (value as Boolean) View.VISIBLE else View.INVISIBLE
    }
}

/** Shows the Spasibo bonuses button while the bonuses are offered. */
internal class FragmentBindingFlowCollector(
    owner: SpayOrderFragment,
    flow: Flow<*>,
    completion: Continuation<*>?,
    private val binding: SpayOrderBinding,
    private val fragment: SpayOrderFragment,
) : OrderStateCollector(flow) {
    override fun show(value: Any?) {
        binding.spasiboBtn.visibility = if (value as Boolean) View.VISIBLE else View.GONE
    }
}

/** The order's amount list: one row for each kind (the amount, the bonuses) that has a text. */
class AmountAdapter(private val items: Array<AmountDelegate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val shown: List<AmountDelegate> get() = items.filter { it.text != null }

    override fun getItemCount() = shown.size

    override fun getItemViewType(position: Int) = shown[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(SPayTextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = shown[position].text
    }
}
