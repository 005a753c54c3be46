package unnamed

import androidx.viewpager2.widget.ViewPager2
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

/**
 * The i-reading tab's posted selection of a section: it moves [pager] to [sectionId]'s page, unless
 * a later selection was posted ([version] is no longer the fragment's), the view changed or the
 * section is not shown. The move does not count as a tab tap.
 */
class ChangeListener(
    private val fragment: IReadingFragment,
    private val pager: ViewPager2,
    private val version: Long,
    private val sectionId: String,
) : Runnable {
    override fun run() {
        if (fragment.selectionVersion != version || fragment.attachedPager !== pager) return
        val index = fragment.sections.indexOfFirst { it.id == sectionId }
        if (index < 0) return
        if (fragment.pendingSectionId == sectionId) fragment.pendingSectionId = null
        fragment.sectionNavigator()?.clearRequestedSection()
        if (pager.currentItem != index) fragment.setCurrentItemSilently(index)
    }
}
