package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

/**
 * Names a section pager's tab after its section (its title, else its id); on the i-reading tab a
 * section that knows its story count shows it as a badge. [kind] is the merged lambda's case.
 */
class SectionTabConfiguration(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val adapter: SectionPagerAdapter,
    private val fragment: BasePagerFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val section = adapter.sections.getOrNull(position) ?: return
        tab.text = section.title ?: section.id
        val total = section.total
        if (fragment is IReadingFragment && total != null) {
            fragment.updateBadge(tab, total)
        }
    }
}
