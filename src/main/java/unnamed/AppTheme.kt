package unnamed

import androidx.appcompat.app.AppCompatDelegate
import fenbenor.me.R
import unnamed.authflow.SearchEntityType

/** Lifecycle-wide helpers that App calls at its start. */
object LifecycleExtensions {
    /** Applies the stored light/dark choice (an AppCompatDelegate night mode) to the whole app. */
    @JvmStatic
    fun applyTheme(nightMode: Int) {
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /** The search toolbar's sort button label. */
    @JvmStatic
    fun sortLabel(sort: SearchSort): Int = when (sort) {
        SearchSort.RELEVANCE -> R.string.search_sort_relevance
    }

    /** A search entity's icon: a grid for a category, a person for an author, a hash for a tag. */
    @JvmStatic
    fun iconFor(type: SearchEntityType?): Int = when (type) {
        SearchEntityType.AUTHOR -> R.drawable.ic_search_person
        SearchEntityType.TAG -> R.drawable.ic_search_hash
        SearchEntityType.CATEGORY, null -> R.drawable.ic_search_grid
    }

    /** A search entity's type label. */
    @JvmStatic
    fun labelFor(type: SearchEntityType?): Int = when (type) {
        SearchEntityType.AUTHOR -> R.string.search_type_author
        SearchEntityType.TAG -> R.string.search_type_tag
        SearchEntityType.CATEGORY, null -> R.string.search_type_category
    }
}
