package unnamed

import fenbenor.me.entities.Page
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.framework.Shelve
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/**
 * The showcase catalog model's state (CatalogViewModel): the key it loads next ([pendingKey]: null
 * for the sections alone, "rec-sys" for the shelves, else a category), the sections it was asked for,
 * the running load's id, and whether a load is running or has finished.
 */
data class CatalogUiState(
    val pendingKey: String? = null,
    val selectedSections: List<Section>? = null,
    val selectedCategoryIndex: Int? = null,
    val loadingRequestId: Long? = null,
    val isLoading: Boolean = false,
    val isFetching: Boolean = false,
    val shouldDismissFloatingError: Boolean = false,
)

/** What the catalog model loaded for its key: the shelves, or a category's first page. */
sealed class CatalogSelection(val name: String) {
    class SectionsLoaded(val shelves: List<Shelve>) : CatalogSelection("rec-sys")

    class CoversLoaded(name: String, val page: Page) : CatalogSelection(name)
}

/** The steps of the catalog model's load, each with the id of the load ([requestTime]); a failure is CategoryLoadFailed. */
sealed class CatalogPageLoadEvent : CategoryLoadState() {
    object Idle : CatalogPageLoadEvent()

    class LoadingInProgress(val requestTime: Long) : CatalogPageLoadEvent()

    class LoadCompleted(val requestTime: Long) : CatalogPageLoadEvent()
}

/** Loads the catalog's sections, which the catalog keeps for its pages. */
suspend fun CatalogRepository.prepare() = loadSections()

/** A look-up of [T] in the container, resolved on first read. */
inline fun <reified T : Any> org.kodein.di.DI.bind(): LazyDelegate<T> = instance()
