package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import fenbenor.me.entities.Section

/**
 * Makes the page of a catalog section: the downloaded stories, the recommendations' shelves,
 * or the grid of the section's covers (which gets the section's id as "sectionId").
 * [kind] is the merged lambda's case number; every case makes a section page.
 */
class SectionPageFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : (Section) -> Fragment {
    override fun invoke(section: Section): Fragment = when (section.id) {
        "donwloaded" -> DownloadedStoriesFragment()
        RecommendFragment.TAB_TAG -> RecommendFragment()
        else -> GridFragment().apply {
            arguments = Bundle().apply { putString("sectionId", section.id) }
        }
    }
}
