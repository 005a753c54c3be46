package unnamed

import fenbenor.me.entities.Section
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import kotlinx.coroutines.Job

/* The i-reading tab's state under the names its tab listener (PageChangeForwarder) reads. */

/** Whether tab events are being ignored (while the pager is moved without a tab tap). */
val IReadingFragment.ignoreTabSelection: Boolean get() = suppressTabEvents

/** The section of the page that the pager shows, if it is one of the tab's sections. */
fun IReadingFragment.selectedDisplayModel(): Section? = currentSectionId().let { id -> sections.firstOrNull { it.id == id } }

/** The id a shown section is selected by. */
fun Section.getSelectionName(): String = id

/** The pager's adapter while the view exists. */
val IReadingFragment.pagerAdapter: SectionPagerAdapter? get() = sectionAdapter

/** The running reload of the sections. */
var IReadingFragment.sectionLoadJob: Job?
    get() = sectionsJob
    set(value) {
        sectionsJob = value
    }

/**
 * A tab other than the downloaded one was chosen: the sections reload while online, as the tab
 * listener (PageChangeForwarder) does; a running reload is cancelled first.
 */
fun IReadingFragment.onSectionChanged() {
    val context = context ?: return
    if (!NetworkUtils.isOnline(context)) return
    sectionLoadJob?.cancel(null)
    sectionLoadJob = Coroutines.launch(
        LifecycleScopes.scopeOf(viewLifecycleOwner.lifecycle), null, null, SectionPageLoad(this, null, 5), 3
    )
}
