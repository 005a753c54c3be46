/*
 * Serves pages of covers for id through a Paging 3 Pager, which can start from a page already
 * recovered. The pager's flow is cached in viewModelScope. loadPage returns the recovered page
 * once for index 1 and asks the catalog repository in every other case. close clears the recovered
 * page and cancels the scope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import fenbenor.me.entities.Page
import fenbenor.me.framework.CatalogRepository

class PageLoader(public val id: String, catalogHolder: CatalogSource, page: Page?) : ViewModel(), AutoCloseable {
    val coverLoader: Lazy<CatalogSource> = lazy(ScreenActionThunk(catalogHolder, 11) as () -> CatalogSource)
    val pageRef = AtomicReference(page)
    val pageFlow: Flow<PagingData<Any>>

    init {
        // A recovered page must have non-null covers, because loadPage returns them as they are.
        if (page != null) {
            if (page.covers == null) {
                throw IllegalArgumentException("A recovered first page must contain a valid (possibly empty) covers list")
            }
        }
        // Sets a page size of 1.
        val config = PagingConfig(1)
        val storySource = ScreenActionThunk(this, 12)
        val flow = Pager(config, null, storySource as () -> PagingSource<Int, Any>).flow
        val scope = viewModelScope
        pageFlow = flow.cachedIn(scope)
    }

    public override fun close() {
        this.pageRef.set(null)
        viewModelScope.cancel(null)
    }

    public suspend fun loadPage(index: Int): List<*>? {
        // The recovered first page is handed out only once
        val recovered: Page? = if (index == 1) pageRef.getAndSet(null) else null
        // The first call with index 1 returns the recovered page's covers. A second call with
        // index 1 finds pageRef null and asks the repository instead.
        return (recovered ?: (coverLoader.value as CatalogRepository).loadPage(index, id)).covers
    }
}
