package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2

/**
 * A showcase tab that shows its sections as tabs over a pager (all books, i-reading). The view
 * is fragment_tabs_view_pager; the subclass fills the pager with a [SectionPagerAdapter].
 */
abstract class BasePagerFragment : BaseFragmentParent() {
    private var pagerBinding: TabsViewPagerBinding? = null

    /** The views while the fragment has its view. */
    val binding: TabsViewPagerBinding get() = requireNotNull(pagerBinding) { "$classTag has no view" }

    /** The pager while the view exists, else null (posted work checks it is still the same one). */
    val attachedPager: ViewPager2? get() = pagerBinding?.viewPager

    /** The adapter of the current view's pager; a new view gets a new one. */
    var sectionAdapter: SectionPagerAdapter? = null

    /** The bottom navigation item of this tab in the showcase. */
    abstract fun navigationItemId(): Int

    /** The id of the section the pager shows, or "" while it shows none. */
    open fun currentSectionId(): String {
        val pager = attachedPager ?: return ""
        return sectionAdapter?.sections?.getOrNull(pager.currentItem)?.id ?: ""
    }

    /** The nearest parent fragment or the activity that asks for a section, if any. */
    fun sectionNavigator(): SectionNavigator? {
        var parent = parentFragment
        while (parent != null) {
            if (parent is SectionNavigator) return parent
            parent = parent.parentFragment
        }
        return activity as? SectionNavigator
    }

    // The names the merged runnables read the same state by.
    val viewPager: ViewPager2? get() = attachedPager
    val adapter: SectionPagerAdapter? get() = sectionAdapter
    val catalogViewModel: SectionNavigator? get() = sectionNavigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = TabsViewPagerBinding.inflate(inflater, container)
        pagerBinding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        // The pages belong to the old view: the next view builds its adapter again.
        pagerBinding?.viewPager?.adapter = null
        sectionAdapter = null
        pagerBinding = null
        super.onDestroyView()
    }
}

/** A request's clearing under the name the merged runnables call. */
fun SectionNavigator.clearSelection() = clearRequestedSection()
