package unnamed

import fenbenor.me.entities.Section
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

/**
 * The i-reading tab's observer of its sections: a non-empty list replaces the pages. [kind] is
 * the merged lambda's case.
 */
class ReadingSectionsHandler(
    private val fragment: IReadingFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (List<Section>?) -> Unit {
    override fun invoke(value: List<Section>?) {
        if (value.isNullOrEmpty() || fragment.attachedPager == null) return
        fragment.setSections(value, false)
    }
}
