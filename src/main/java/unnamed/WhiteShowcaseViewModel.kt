package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The showcase's state: the catalog it loads ([catalogRepository]), whether a load has finished
 * ([screenState]) and the toolbar's title. The container makes one per showcase fragment.
 */
class WhiteShowcaseViewModel(catalog: Catalog) : ViewModel() {
    /** Null until the first load; isLoaded once the catalog's sections came in. */
    val screenState = MutableLiveData<ShowcaseScreenState?>(null)
    val catalogRepository = MutableLiveData<Catalog>(catalog)
    val toolbarTitle = MutableLiveData<String>()

    /** Loads the catalog's sections; a failure is thrown to the caller's error handler. */
    suspend fun loadCatalog() {
        screenState.value = ShowcaseScreenState(isLoaded = false)
        catalogRepository.value!!.loadSections()
        screenState.value = ShowcaseScreenState(isLoaded = true)
    }
}

/** What the showcase shows: [isLoaded] once its catalog loaded. */
data class ShowcaseScreenState(val isLoaded: Boolean)
