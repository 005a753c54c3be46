/*
 * Presenter for catalog shelves. It gets the catalog, the cover A/B test manager and a router
 * through lazy DI delegates. refreshShelves loads shelves once, applies the A/B test to covers,
 * sorts the "rec-sys" covers and publishes the result to shelfState. onCoverClick opens a cover
 * with a ClickEvent built from whichever section list contains the clicked id.
 */
package unnamed

import fenbenor.me.entities.Cover
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.framework.Shelve
import fenbenor.me.services.AccountSession

class ShelfPresenter(base: org.kodein.di.DI) : SectionsPresenter(base) {

    private val tag = ShelfPresenter::class.java.simpleName
    val catalog: Catalog by InstanceDelegates.instance(
        base,
        GenericTypeToken(TypeTokens.typeToken(CatalogTypeReference(0).type), Catalog::class.java),
        null
    )
    val coverABTest: CoverAbTestManager by InstanceDelegates.instance(
        base,
        GenericTypeToken(TypeTokens.typeToken(CoverAbTestTypeReference(0).type), CoverAbTestManager::class.java),
        null
    )
    val router: StoryRouter by InstanceDelegates.instance(
        base,
        GenericTypeToken(TypeTokens.typeToken(RouterTypeCapture(0).type), StoryRouter::class.java),
        null
    )
    val shelfState = EventLiveData<List<Shelve>>()
    /**
     * Exposes the same EventLiveData object as shelfState, not a copy.
     */
    val shelfStateFlow: EventLiveData<List<Shelve>> = shelfState

    /**
     * groupBy keeps the order in which ids first appear. The appender is given the shared result
     * list and fills it one group at a time.
     */
    override fun groupSections(list: List<Section>): ArrayList<Any> {
        val result = arrayListOf<Any>()
        val appendGroup = SectionGroupAppender(result, this)
        list.groupBy { section ->
            section.id
        }.forEach { (s, sections) ->
            appendGroup.invoke(s, sections)
        }
        return result
    }

    /**
     * Catalog sections take priority. Only when none has this id is the shelf state searched and
     * the router used instead of the navigator.
     */
    fun onCoverClick(cover: Cover, sectionId: String, position: Int) {
        if (catalogSections.current()?.any { sectionId == it.id } == true) {
            AppLogger.log(tag, "coverClick $cover")
            val expectedSections = arrayListOf(sectionId)
            if (sectionId == "rec-sys") {
                expectedSections.add("recommended")
            }
            // For "rec-sys", the first section in catalog order whose id is either "rec-sys" or
            // "recommended" wins.
            val section = catalogSections.current()?.firstOrNull {
                expectedSections.contains(it.id)
            }
            navigator.openCover(
                cover,
                section?.let {
                    ClickEvent(
                        position,
                        "filtered genre",
                        it.title ?: it.id,
                        it.id,
                        null
                    )
                }
            )
            return
        }

        // If no shelf matches, the cover is still opened, but with a null ClickEvent.
        val shelve = shelfState.current()?.firstOrNull {
            sectionId == it.id
        }
        router.openCover(
            cover,
            shelve?.let {
                ClickEvent(
                    position,
                    "filtered genre",
                    it.title ?: it.id,
                    it.id,
                    null
                )
            }
        )
    }

    suspend fun refreshShelves(sectionsArg: List<Shelve>? = null) {
        // With no argument, only the first call loads anything, because later calls see a non-null
        // state and return. Passing a list always republishes it.
        if(sectionsArg == null && shelfState.current() != null) {
            return
        }
        val sections = sectionsArg ?: (catalog as CatalogRepository).loadShelves()
        val listWithABTest = sections.map { section ->
            if (section.id == "promotion") {
                section
            } else {
                section.copy(covers = section.covers.map { cover ->
                    cover.applyParseObject(coverABTest)
                })
            }
        }
        val listWithSortedRecommended = listWithABTest.map { section ->
            if (section.id == "rec-sys") {
                val covers = section.covers
                section.copy(covers = covers.sortedWith(
                    RecommendedCoverComparator(AccountSession.current(), 1)
                ))
            } else {
                section
            }
        }
        shelfState.update(
            listWithSortedRecommended
        )
    }

}
