package unnamed

import com.google.android.material.tabs.TabLayoutMediator
import fenbenor.me.entities.Section
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment

/**
 * The all-books tab's observer of the catalog's sections: the first list builds the pager's
 * pages and links the tabs to them, later lists replace the pages; a requested section is then
 * selected after the pager's queued work. [kind] is the merged lambda's case.
 */
class AllBooksSectionsHandler(
    private val fragment: AllBooksFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (List<Section>) -> Unit {
    override fun invoke(sections: List<Section>) {
        val pager = fragment.attachedPager ?: return
        val adapter = fragment.sectionAdapter
        if (adapter != null) {
            adapter.submitSections(sections)
        } else {
            val newAdapter = SectionPagerAdapter(fragment, SectionPageFactory(26))
            newAdapter.submitSections(sections)
            fragment.sectionAdapter = newAdapter
            pager.adapter = newAdapter
            val mediator = TabLayoutMediator(
                fragment.binding.tabLayout,
                pager,
                true,
                SectionTabConfiguration(15, newAdapter, fragment)
            )
            mediator.attach()
            fragment.tabLayoutMediator = mediator
        }
        val sectionId = fragment.sectionNavigator()?.requestedSectionId()
        if (sectionId != null) {
            pager.post(AllBooksResumeRunnable(0, fragment, pager, sectionId, sectionId))
        }
    }
}
