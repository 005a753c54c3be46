package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import org.kodein.di.instance

/**
 * The base of the showcase's presenters (ShelfPresenter): the catalog's sections as the catalog
 * last loaded them ([catalogSections]), the router that opens a tapped cover ([navigator]), and
 * the grouping of the sections that each presenter makes ([groupSections]).
 */
abstract class SectionsPresenter(di: org.kodein.di.DI) : BaseViewModel() {
    private val sectionsCatalog: Catalog by di.instance()

    val navigator: StoryRouter by di.instance()

    /** The sections last loaded (current() is null before the first load). */
    val catalogSections: SectionsHolder get() = (sectionsCatalog as CatalogRepository).sectionsHolder

    abstract fun groupSections(list: List<Section>): ArrayList<Any>
}

/** The Catalog type capture under the name ShelfPresenter's look-up gives it. */
typealias CatalogTypeReference = CatalogProvider

/** The CoverAbTestManager type capture under the name ShelfPresenter's look-up gives it. */
typealias CoverAbTestTypeReference = CoverAbTestManagerValueFactory

/** Appends one group of sections (those of one id) to [result], in the order the groups come. */
class SectionGroupAppender(
    private val result: ArrayList<Any>,
    @Suppress("UNUSED_PARAMETER") presenter: SectionsPresenter,
) : (String, List<Section>) -> Unit {
    override fun invoke(id: String, sections: List<Section>) {
        result.addAll(sections)
    }
}

/**
 * Orders the recommended covers for the signed-in [owner]: the stories that the user has not started
 * come first (the user's story states hold the started ones), each part in its own order. With no
 * owner, the order stays.
 */
class RecommendedCoverComparator(
    private val owner: OnboardingOwner?,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : Comparator<Cover> {
    private val states by lazy { AccountSessionHolder.getStoryStates() }

    override fun compare(a: Cover, b: Cover): Int {
        if (owner == null) return 0
        return compareValues(states.optJSONObject(a.storyId) != null, states.optJSONObject(b.storyId) != null)
    }
}

/** The value last set (null before the first). */
fun <T> EventLiveData<T>.current(): T? = value
