package fenbenor.me.presentation.fragments.designv2.viewpager.ireading

import fenbenor.me.entities.Section
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.PremiumStatusManager
import unnamed.SharedPremium

/* Names the i-reading tab reads under other names. */

/** A section's id. */
val Section.key: String get() = id

/** The shared (family) premium's state. */
val PremiumStatusManager.state: MutableStateFlow<SharedPremium> get() = sharedPremium

/** Whether tab events are being ignored (while the pager is moved without a tab tap). */
val IReadingFragment.ignoreTabSelection: Boolean get() = suppressTabEvents

/** The section of the page that the pager shows, if it is one of the tab's sections. */
fun IReadingFragment.selectedDisplayModel(): Section? = currentSectionId().let { id -> sections.firstOrNull { it.id == id } }

/** The id a shown section is selected by. */
fun Section.getSelectionName(): String = id

/** The pager's adapter while the view exists. */
val IReadingFragment.pagerAdapter: unnamed.SectionPagerAdapter? get() = sectionAdapter

/** The running reload of the sections. */
var IReadingFragment.sectionLoadJob: kotlinx.coroutines.Job?
    get() = sectionsJob
    set(value) {
        sectionsJob = value
    }
