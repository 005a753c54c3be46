package spay.internal

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/*
 * What the SDK's list screens' click listener (DebouncedClickListener) reads, under the names it gives
 * them: each list's adapter hands a clicked row's item to its onItemClick; the search field's screen
 * clears its text and sends RESET to its screen's view model.
 */

/** A row of the SDK's item list. */
interface ListItem

/** A row of the SDK's selection list. */
interface SelectionItem

/** A row of the SDK's choice list. */
interface ChoiceItem

/** A row of the SDK's option list. */
interface OptionItem

/** The item list's adapter: a clicked row's item goes to onItemClick. */
abstract class ItemListAdapter(@JvmField val onItemClick: (ListItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

/** The selection list's adapter: a clicked row's item goes to onItemClick. */
abstract class SelectionAdapter(@JvmField val onItemClick: (SelectionItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

/** The choice list's adapter: a clicked row's item goes to onItemClick. */
abstract class ChoiceAdapter(@JvmField val onItemClick: (ChoiceItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

/** The option list's adapter: a clicked row's item goes to onItemClick. */
abstract class OptionAdapter(@JvmField val onItemClick: (OptionItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

/** The search field's views that the clear button empties. */
class SearchFieldBinding(@JvmField val textView: TextView?)

/** The part of a screen that holds its search field's binding. */
class ViewEventSink(@JvmField val binding: SearchFieldBinding)

/** The actions the list screen's view model takes from its views. */
enum class ScreenAction { RESET }

/** The list screen's view model, as the clear button sends it an action. */
interface ScreenViewModel {
    fun onAction(action: ScreenAction)
}

/** The SDK's payment screen whose view model the clear button reaches. */
interface PaymentScreen {
    fun viewModel(): Any?
}
