package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import fenbenor.me.R
import fenbenor.me.presentation.fragments.main.SearchFragment

/*
 * SearchActionFunction's kind 16: the results' sort picker as another version's search screen
 * opens it (a single-choice alert dialog over the shown results; the running SearchFragment.showSort
 * opens SearchDialog). Its dialog field is that screen's own and is lost.
 */

/** The sorts the picker offers, in order. */
typealias SortOption = SearchSort

val SearchSort.Companion.options: List<SearchSort> get() = SearchSort.entries

/** Each sort's label (the tree keeps one sort; its label is a guess). */
object SortLabels {
    fun labelRes(sort: SearchSort): Int = when (sort) {
        SearchSort.RELEVANCE -> R.string.search_sort_relevance
    }
}

/** The other screen's open sort dialog. */
var SearchFragment.sortDialog: AlertDialog?
    get() = throw NotImplementedError("lost: the other search screen's sort dialog")
    set(@Suppress("UNUSED_PARAMETER") value) = throw NotImplementedError("lost: the other search screen's sort dialog")

/** An alert dialog's parts as they are filled before it is made (the platform builder's params). */
class DialogParams(val context: Context) {
    var title: CharSequence? = null
    var items: Array<out CharSequence>? = null
    var itemClickListener: DialogInterface.OnClickListener? = null
    var checkedItem: Int = -1
    var singleChoice: Boolean = false
}

/** Builds an alert dialog from its [params] (a theme of 0 is the context's default). */
class DialogBuilder(context: Context, private val themeResId: Int) {
    val params = DialogParams(context)

    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(params.context, themeResId)
        builder.setTitle(params.title)
        if (params.singleChoice) {
            builder.setSingleChoiceItems(params.items, params.checkedItem, params.itemClickListener)
        } else {
            builder.setItems(params.items, params.itemClickListener)
        }
        return builder.create()
    }
}

/**
 * A picked sort (kind 0): the shown search runs again with it (as SearchDialog's rows do), and the
 * picker closes.
 */
class SortChoiceListener(
    private val fragment: SearchFragment,
    private val controls: SearchControlsState,
    private val options: List<SearchSort>,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val sort = options.getOrNull(which)
        if (sort != null) {
            fragment.searchViewModel.onFiltersChanged(controls, controls.filters.copy(sort = sort))
        }
        dialog.dismiss()
    }
}

/** The picker's dismiss: the screen forgets it and its overlay closes, unless another took its place. */
class SortDismissListener(
    private val fragment: SearchFragment,
    private val dialog: AlertDialog,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        if (fragment.sortDialog === dialog) {
            fragment.sortDialog = null
            fragment.setOverlayVisible(SearchOverlay.SORT, false)
        }
    }
}

/** StoryFragment under its rating screen's name: that screen's rating event is lost. */
@Suppress("UNUSED_PARAMETER")
fun StoryFragment.rateAnalyticEvent(rating: Int): Unit = throw NotImplementedError("lost: the rating screen's rating event")
