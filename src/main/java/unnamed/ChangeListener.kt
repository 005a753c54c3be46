package unnamed

import androidx.viewpager2.widget.ViewPager2
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

/**
 * The i-reading tab's posted selection of a section (as the all-books tab's, DispatchTask's case
 * 0): unless a later selection was posted ([version] is no longer the fragment's) or the view
 * changed, it moves [pager] to [sectionId]'s page without animation and without counting as a tab
 * tap; a section that is not shown drops the request.
 */
class ChangeListener(
    private val fragment: IReadingFragment,
    private val pager: ViewPager2,
    private val version: Long,
    private val sectionId: String,
) : Runnable {
    override fun run() {
        if (fragment.selectionVersion != version || fragment.attachedPager !== pager || fragment.view == null) return
        val index = fragment.sections.indexOfFirst { it.id == sectionId }
        if (index >= 0) {
            fragment.setCurrentItemSilently(index)
            return
        }
        if (fragment.pendingSectionId == sectionId) fragment.pendingSectionId = null
        fragment.sectionNavigator()?.clearRequestedSection()
    }
}
