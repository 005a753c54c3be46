package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import fenbenor.me.entities.Cover
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.framework.Shelve
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/**
 * The recommendations tab's shelves: loaded from the catalog through the showcase's shelf presenter
 * ([loadInfo]: its cover tests applied, the recommended shelf ordered), loaded again when the
 * catalog's sections change while the tab is shown ([observeRecommendations]); a tapped cover is
 * opened by the presenter with where it was tapped ([trackOpen]).
 */
class RecommendViewModel(private val catalog: Catalog, private val shelves: ShelfPresenter) : ViewModel() {
    val state = MutableLiveData<RecommendUiState>()

    /** The tag of the model's log lines. */
    @JvmField
    val logTag: String = RecommendViewModel::class.java.simpleName

    /** The shelves as the recommendations grid shows them (its genre sections). */
    @JvmField
    val genres: LiveData<List<Shelve>> = shelves.shelfState

    /** What opens a tapped cover: the shelf presenter's router. */
    @JvmField
    val coverClickHandler: Lazy<StoryRouter> = lazy { shelves.router }

    /** Loads the shelves, or shows [silentData] (shelves already loaded elsewhere) when given. */
    suspend fun loadInfo(silentData: List<Any?>?, @Suppress("UNUSED_PARAMETER") silentSourceType: Boolean) {
        val given = silentData?.filterIsInstance<Shelve>()
        if (given != null) {
            shelves.refreshShelves(given)
            state.value = RecommendUiState.Loaded(shelves.shelfState.current().orEmpty())
            return
        }
        if (state.value !is RecommendUiState.Loaded) state.value = RecommendUiState.Loading
        try {
            shelves.refreshShelves(catalog.loadShelves())
            state.value = RecommendUiState.Loaded(shelves.shelfState.current().orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = RecommendUiState.Failed(e.toAppError())
        }
    }

    /** Loads the shelves again each time the catalog's sections change (until cancelled). */
    suspend fun observeRecommendations() {
        (catalog as CatalogRepository).items.asFlow().filterNotNull().drop(1).collect {
            if (state.value is RecommendUiState.Loaded) loadInfo(null, true)
        }
    }

    /** Opens [cover], tapped at [position] of the shelf [name]. */
    fun trackOpen(cover: Cover, name: String, position: Int) = shelves.onCoverClick(cover, name, position)
}
