/*
 * Loads catalog content for the state's pending key and publishes the outcome through two event
 * LiveData holders. fetchIfNeeded waits for, reuses or launches a load job, and writes each new
 * request id into the state before that job starts. loadPage fetches shelves or a category page
 * and hands the outcome to applyResult, which ignores any result whose id no longer matches the
 * state.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import fenbenor.me.entities.Page
import fenbenor.me.framework.CatalogRepository

internal class CatalogViewModel(
    rd: org.kodein.di.DI
) : BaseViewModel() {
    private val catalog by rd.bind<Catalog>()

    val events = EventLiveData<CategoryLoadState?>(CatalogPageLoadEvent.Idle)
    val state = EventLiveData<CatalogUiState?>(null)
    val stateView: EventLiveData<CatalogUiState?> = state

    private var selection: CatalogSelection? = null
    private var selectedIndex: Int? = null

    /**
     * These fields describe the last launched load and are never cleared, so isActive is checked
     * before the job is reused.
     */
    private var loadJob: Job? = null
    private var loadId: Long? = null
    private var loadedKey: String? = null
    private var requestCounter = 0L

    suspend fun fetchIfNeeded() {
        val current = state.value
        // A successful load sets isFetching to true, so later calls return here until something
        // resets it.
        if (current?.isFetching == true) return
        val key = current?.pendingKey

        while (true) {
            val running = loadJob
            if (running != null && running.isActive && loadedKey != key) {
                // A load for another key is still running: wait for it, then retry while the state is unchanged
                state.value = current?.copy(isLoading = true)
                loadJob?.join()
                val latest = state.value
                // The loop retries only if the sections did not change and no load succeeded
                // during the wait; otherwise it returns without loading.
                if (latest?.selectedSections == current?.selectedSections && latest?.isFetching != true) continue
                return
            }

            val active = loadJob?.takeIf { it.isActive }
            val job = if (active != null) {
                // An active job for the same key is joined instead of launching a duplicate, and
                // the state is pointed at that job's existing id.
                val id = requireNotNull(loadId)
                state.value?.let {
                    state.value = it.copy(
                        loadingRequestId = id,
                        isLoading = true,
                        isFetching = false,
                    )
                }
                active
            } else {
                val id = requestCounter + 1
                requestCounter = id
                state.value?.let {
                    state.value = it.copy(
                        loadingRequestId = id,
                        isLoading = true,
                        isFetching = false,
                    )
                }
                // Starting lazily lets loadJob, loadId and loadedKey be set before loadPage runs
                // any of its body.
                val newJob = viewModelScope.launch(start = CoroutineStart.LAZY) { loadPage(id, key) }
                loadJob = newJob
                loadId = id
                loadedKey = key
                newJob.start()
                newJob
            }
            job.join()
            return
        }
    }

    private suspend fun loadPage(id: Long, categoryName: String?) {
        events.value = CatalogPageLoadEvent.LoadingInProgress(id)

        try {
            (catalog as CatalogRepository).prepare()
            // A null key clears the selection, "rec-sys" loads shelves, and any other name loads
            // page 1 of that category.
            val selection = when (categoryName) {
                null -> null
                "rec-sys" -> CatalogSelection.SectionsLoaded((catalog as CatalogRepository).loadShelves())
                else -> {
                    val page: Page = (catalog as CatalogRepository).loadPage(1, categoryName)
                    if (page.covers == null) {
                        // This is handled by the generic catch below, so a page without covers is
                        // reported like any other failure.
                        throw OtherError(IllegalStateException("Category response has no covers"))
                    }
                    CatalogSelection.CoversLoaded(categoryName, page)
                }
            }
            applyResult(id, selection = selection)
            events.value = CatalogPageLoadEvent.LoadCompleted(id)
        } catch (e: CancellationException) {
            state.value?.let {
                if (it.loadingRequestId == id) {
                    state.value = it.copy(isLoading = false, loadingRequestId = null)
                }
            }
            throw e
        } catch (e: Exception) {
            val error = ErrorMessageFormatter.toAppError(e)
            applyResult(id, error)
            val shouldDismissFloatingError = !(catalog as CatalogRepository).sectionsHolder.value.isNullOrEmpty()
            events.value = CategoryLoadFailed(
                error = error,
                hasSections = shouldDismissFloatingError,
                attemptId = id,
                categoryId = categoryName,
            )
        }
    }

    private fun applyResult(
        requestId: Long,
        error: AppError? = null,
        selection: CatalogSelection? = null,
    ) {
        val s = state.value ?: return
        // Stale results are dropped: once the state has moved from request 3 to request 4, a
        // result for request 3 changes nothing.
        if (s.loadingRequestId != requestId) return

        this.selection = selection
        selectedIndex = if (selection != null) s.selectedCategoryIndex else null

        // On failure the flag becomes true only for a NetworkError; a success keeps the earlier
        // value and sets isFetching.
        state.value = s.copy(
            shouldDismissFloatingError = if (error != null) error is NetworkError else s.shouldDismissFloatingError,
            isLoading = false,
            isFetching = error == null,
        )
    }

    fun clearSelection() {
        selection = null
        selectedIndex = null
    }

    fun getSelectionName(): String? = selection?.name

}
