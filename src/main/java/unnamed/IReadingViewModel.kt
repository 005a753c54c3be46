package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The i-reading tab's sections: the catalog's reading-status sections (Section.statusFilters:
 * downloaded, read, unread, read later, liked), null until the catalog has its sections.
 */
class IReadingViewModel(private val catalog: Catalog) : ViewModel() {
    val sections: StateFlow<List<Section>?> = (catalog as CatalogRepository).items.asFlow().filterNotNull()
        .map { all -> all.filter { it.id in Section.statusFilters } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Loads the catalog's sections again. */
    suspend fun refresh() = catalog.loadSections()
}
