package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Makes SearchFragment's SearchViewModel: the application's DI container and a saved-state handle
 * from the fragment's creation extras. The router and the story suggestion resolver are the
 * fragment's, kept with the factory.
 */
class SearchViewModelFactory(
    val router: Router,
    val storySuggestionResolver: StorySuggestionResolver,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) {
            "SearchViewModel needs the application in its creation extras"
        }
        val di = (application as org.kodein.di.DIAware).di
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel(di, extras.createSavedStateHandle()) as T
    }
}
