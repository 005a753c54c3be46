package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The showcase's state: the catalog it loads ([catalogRepository], through the catalog's model), whether a load has finished
 * ([screenState]) and the toolbar's title. The container makes one per showcase fragment.
 * It also holds the state of the error screen that the showcase shows in its tab host ([state]).
 */
class WhiteShowcaseViewModel(catalog: Catalog, di: org.kodein.di.DI) : ViewModel() {
    /** Null until the first load; isLoaded once the catalog's sections came in. */
    val screenState = MutableLiveData<ShowcaseScreenState?>(null)
    val catalogRepository = MutableLiveData<Catalog>(catalog)
    val toolbarTitle = MutableLiveData<String>()

    /** The error screen's state; null while no error screen was shown. */
    val state = MutableLiveData<ErrorScreenState?>(null)
    val stateView: LiveData<ErrorScreenState?> get() = state

    private var retryJob: Job? = null

    /** The catalog's model, which loads the sections (a load asked again while one runs joins it). */
    private val catalogModel = CatalogViewModel(di)

    /** Loads the catalog's sections; a failure is thrown to the caller's error handler. */
    suspend fun loadCatalog() {
        screenState.value = ShowcaseScreenState(isLoaded = false)
        catalogModel.fetchIfNeeded()
        (catalogModel.events.value as? CategoryLoadFailed)?.let { throw it.error }
        screenState.value = ShowcaseScreenState(isLoaded = true)
    }

    /** Forgets the previous error screen's retry before a new error screen takes the state. */
    fun clearSelection() {
        retryJob?.cancel()
        retryJob = null
    }

    /**
     * The error screen's retry: loads the catalog again; the state of the screen that asked turns ready when
     * the catalog came in, or keeps the failure.
     */
    fun retry() {
        val asked = state.value ?: return
        if (asked.isLoading) return
        val errorState = state
        errorState.value = asked.copy(isLoading = true, error = null)
        retryJob = viewModelScope.launch {
            val failure = try {
                loadCatalog()
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                toAppException(e)
            }
            val current = errorState.value
            if (current != null && current.token == asked.token) {
                errorState.value = current.copy(isLoading = false, isReady = failure == null, error = failure)
            }
        }
    }
}

/** What the showcase shows: [isLoaded] once its catalog loaded. */
data class ShowcaseScreenState(val isLoaded: Boolean)
