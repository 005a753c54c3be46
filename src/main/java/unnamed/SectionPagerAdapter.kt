package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fenbenor.me.entities.Section

/**
 * The pages of a section pager: one page per section, made by [pageFactory]. A page keeps its
 * item id (from the section's id) while the list changes, so a section that stays keeps its page.
 */
class SectionPagerAdapter(
    host: Fragment,
    private val pageFactory: (Section) -> Fragment,
) : FragmentStateAdapter(host) {
    var sections: List<Section> = emptyList()
        private set

    /** The pages made so far, by item id. */
    val fragmentCache = HashMap<Long, Fragment>()

    /** Shows [newSections] in place of the current list. */
    fun submitSections(newSections: List<Section>) {
        sections = newSections.toList()
        val ids = sections.mapTo(HashSet()) { itemIdOf(it) }
        fragmentCache.keys.retainAll(ids)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun getItemId(position: Int): Long = itemIdOf(sections[position])

    override fun containsItem(itemId: Long): Boolean = sections.any { itemIdOf(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val section = sections[position]
        val page = pageFactory(section)
        fragmentCache[itemIdOf(section)] = page
        return page
    }

    companion object {
        /** The stable item id of a section's page. */
        fun itemIdOf(section: Section): Long = section.id.hashCode().toLong()
    }
}
