package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment

/* The all-books pager as its pages (RecommendFragment) ask it. */

/** The pager's state as a page reads it: the tag of the shown section and a result waiting for a page. */
class PagerTabState(private val fragment: AllBooksFragment) {
    /** No result is kept for the pages in this version. */
    val pendingResult: Any? get() = null

    fun currentTag(): String = fragment.currentSectionId()

    fun consumePendingResult() {}
}

/**
 * None: this version's pager loads nothing for its pages (AllBooksViewModel holds the sections alone), so a page
 * such as the recommendations takes no result from it and loads its own data.
 */
@Suppress("UnusedReceiverParameter")
fun AllBooksFragment.tabState(): PagerTabState? = null

/** Whether [page] (the section [tag]) is the one shown, so it takes what waits for it. */
fun AllBooksFragment.shouldRestoreState(@Suppress("UNUSED_PARAMETER") page: Fragment, tag: String): Boolean =
    attachedPager != null && currentSectionId() == tag

/** Shows [error] of the page [tag] as a message while that page is shown; true when shown. */
fun AllBooksFragment.showError(@Suppress("UNUSED_PARAMETER") page: Fragment, tag: String, error: AppError): Boolean {
    if (!isResumed || currentSectionId() != tag) return false
    val activity = mainActivity ?: return false
    val message = if (error is NetworkError) R.string.error_network_error else R.string.error_something_went_wrong
    activity.showMessage(getString(message))
    return true
}
