/*
 * Reacts to tab events for one of two targets, chosen by variant. For any nonzero variant, target
 * is a ViewPager that is moved to the selected tab's position. For variant 0, target is an
 * IReadingFragment, and reselecting a tab refreshes the page for that tab's section. Unselect
 * events do nothing in either variant.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import unnamed.CoverClickTracker as SectionFeedFragment
import unnamed.DownloadedStoriesRefresh as DownloadedFragmentTask

class TabSelectionHandler(val target: Any, val variant: Int) : TabSelectionListener {

    private fun onTabIgnored(tab: TabItem) {}

    private fun onTabSkipped(tab: TabItem) {}

    override fun onTabSelected(tab: TabItem) {
        when (this.variant) {
            0 -> {}
            else -> (target as ViewPager).setCurrentItem(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabItem) {
        when (this.variant) {
            0 -> {}
            else -> {}
        }
    }

    /**
     * Only variant 0 does anything on reselect; all other variants ignore it.
     */
    override fun onTabReselected(tab: TabItem) {
        when (this.variant) {
            0 -> {
                val fragment = target as IReadingFragment
                val position = tab.position
                // Returns early while the fragment suppresses tab handling.
                if (fragment.ignoreTabSelection) {
                    return
                }
                val currentId = fragment.selectedDisplayModel()?.getSelectionName()
                // When the tab's section is already the selected display model, nothing is
                // refreshed and the onSectionChanged call at the end is skipped as well.
                if (currentId == fragment.sections.getOrNull(position)?.id) {
                    return
                }
                val id = fragment.sections.getOrNull(position)?.id
                if (id != null) {
                    // The page showing this section: a resumed child first, else the adapter's page.
                    var page: Fragment? =
                        fragment.childFragmentManager.fragments.firstOrNull {
                            it.isResumed && when (it) {
                                is SectionFeedFragment -> it.sectionId() == id
                                is DownloadedStoriesFragment -> id == "donwloaded"
                                else -> false
                            }
                        }
                    // When no resumed child matches, falls back to the adapter's fragment cache,
                    // keyed by SectionPagerAdapter.itemIdOf of the section at the same position. A
                    // missing adapter or an out-of-range position gives null, and no page is
                    // refreshed.
                    if (page == null) {
                        val adapter = fragment.pagerAdapter
                        page = if (adapter != null) {
                            val section = adapter.sections.getOrNull(position)
                            if (section != null) {
                                adapter.fragmentCache[SectionPagerAdapter.itemIdOf(section)] as BaseFragmentParent?
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    when (page) {
                        is SectionFeedFragment -> if (page.isAdded && page.view != null) {
                            // A feed page is refreshed only when it is added and has a view, and
                            // pendingState is cleared before the list and its adapter are reset.
                            page.pendingState = null
                            page.resetList()
                            page.storiesAdapter?.reset()
                        }
                        is DownloadedStoriesFragment -> if (page.binding != null) {
                            // A downloaded page with a binding is refreshed by a task launched in
                            // its view lifecycle's scope.
                            val owner = page.viewLifecycleOwner
                            CoroutineBuilders.launchTask(
                                LifecycleScopes.scopeOf(owner.lifecycle),
                                null,
                                null,
                                DownloadedFragmentTask(page, null, 5),
                                3
                            )
                        }
                    }
                }
                // Each reselect that gets past the early returns calls onSectionChanged, even when
                // no page was found, except for the section whose id equals the literal matched
                // above.
                if (fragment.sections.getOrNull(position)?.id != "donwloaded") {
                    fragment.onSectionChanged()
                }
            }
            else -> {}
        }
    }
}
