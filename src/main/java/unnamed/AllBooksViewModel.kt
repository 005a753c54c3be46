package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import fenbenor.me.entities.Section
import fenbenor.me.framework.CatalogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The all-books tab's state: the catalog's sections as the catalog keeps them (the showcase
 * loads them); each new list the catalog stores comes out of [sections].
 */
class AllBooksViewModel(catalog: Catalog) : ViewModel() {
    val sections: Flow<List<Section>> = (catalog as CatalogRepository).items.asFlow().filterNotNull()
}
