/*
 * Reacts to pager page events on a target object, and the integer kind chooses the behavior. With
 * kind 0 the target is an IReadingFragment. A page change to a section other than the current
 * selection resets that section's page fragment. When the device is online and the section is not
 * the "donwloaded" one, it also restarts the section load job. With any other kind, a page
 * selection moves the target ViewPager to the event's position. Page scrolls do nothing for any
 * kind.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

class PageChangeForwarder(
    val target: Any,
    val kind: Int,
) : ObservableStateTemplate {
    override fun onPageChanged(event: PageChangeEvent) {
        when (kind) {
            0 -> {
                val readingFragment = target as IReadingFragment
                val position = event.position
                // When this flag is set, the whole event is skipped, with no page reset and no
                // reload.
                if (!readingFragment.ignoreTabSelection) {
                    val selectedName = readingFragment.selectedDisplayModel()?.getSelectionName()
                    // getOrNull makes an out-of-range position yield null rather than throw. For
                    // example, a selection name "news" and a section id "news" skip all work; a
                    // null name with a null id also skips.
                    if (selectedName != readingFragment.sections.getOrNull(position)?.id) {
                        val section = readingFragment.sections.getOrNull(position)
                        if (section != null) {
                            val id = section.id
                            if (id != null) {
                                // Takes the first resumed child that matches the section. A
                                // CoverClickTracker matches when its sectionId equals id, and a
                                // DownloadedStoriesFragment matches only when id is "donwloaded".
                                val element = readingFragment.childFragmentManager.fragments.firstOrNull { child ->
                                    child.isResumed && when (child) {
                                        is CoverClickTracker -> child.sectionId() == id
                                        is DownloadedStoriesFragment -> id == "donwloaded"
                                        else -> false
                                    }
                                }
                                // Fall back to the page cached by the pager adapter.
                                val page: Fragment? = if (element == null) {
                                    val adapter = readingFragment.pagerAdapter
                                    if (adapter != null) {
                                        val pageSection = adapter.sections.getOrNull(position)
                                        // The cache key comes from SectionPagerAdapter.itemIdOf
                                        // applied to the adapter's own section at the same
                                        // position, not the fragment's sections list.
                                        if (pageSection != null) adapter.fragmentCache[SectionPagerAdapter.itemIdOf(pageSection)] as BaseFragmentParent? else null
                                    } else {
                                        null
                                    }
                                } else element
                                // A page of any other type, or a null page, gets no reset.
                                if (page is CoverClickTracker) {
                                    // The reset runs only while the fragment is attached and has a
                                    // view. pendingState is cleared before the list and the
                                    // stories adapter are reset.
                                    if (page.isAdded && page.view != null) {
                                        page.pendingState = null
                                        page.resetList()
                                        page.storiesAdapter?.reset()
                                    }
                                } else if (page is DownloadedStoriesFragment) {
                                    // The refresh runs in the page's view lifecycle scope, so it
                                    // is tied to that view's lifetime.
                                    if (page.binding != null) {
                                        Coroutines.launch(
                                            LifecycleScopes.scopeOf(page.viewLifecycleOwner.lifecycle),
                                            null,
                                            null,
                                            DownloadedStoriesRefresh(page, null, 4),
                                            3
                                        )
                                    }
                                }
                            }
                        }
                        // This runs whenever the selection differed, even when no page was found
                        // or the section had a null id.
                        val current = readingFragment.sections.getOrNull(position)
                        if (current?.id != "donwloaded") {
                            val context = readingFragment.context
                            if (context != null && NetworkUtils.isOnline(context)) {
                                // The previous load is cancelled before a new one starts, so
                                // sectionLoadJob holds at most one job launched here.
                                val job = readingFragment.sectionLoadJob
                                if (job != null) {
                                    job.cancel(null)
                                }
                                readingFragment.sectionLoadJob = Coroutines.launch(
                                    LifecycleScopes.scopeOf(readingFragment.viewLifecycleOwner.lifecycle),
                                    null,
                                    null,
                                    SectionPageLoad(readingFragment, null, 5),
                                    3
                                )
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing for any kind.
     */
    override fun onPageScrolled(event: PageChangeEvent) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onPageSelected(event: PageChangeEvent) {
        when (kind) {
            0 -> {
            }
            else -> {
                // For these kinds the target must be a ViewPager, or the cast throws.
                val viewPager = (target as ViewPager)
                val i = event.position
                viewPager.currentItem = i
            }
        }
    }

    private fun onSelectionStart(event: PageChangeEvent) {
    }

    private fun onSelectionEnd(event: PageChangeEvent) {
    }
}
