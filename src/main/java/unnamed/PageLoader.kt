package unnamed

import java.util.concurrent.atomic.AtomicReference
import fenbenor.me.entities.Page
import fenbenor.me.framework.CatalogRepository

class PageLoader(public val id: String, catalogHolder: CatalogSource, page: Page?) : a0g(), AutoCloseable {
    val coverLoader: Lazy<CatalogSource> = gh8.b(ScreenActionThunk(catalogHolder, 11))
    val pageRef = AtomicReference(page)
    val pageFlow: qkc

    init {
        // A supplied first page must have non-null covers, otherwise construction throws
        // IllegalArgumentException.
        if (page != null) {
            if (page.covers == null) {
                throw IllegalArgumentException("A recovered first page must contain a valid (possibly empty) covers list")
            }
        }
        val config = e5(1, 56)
        val storySource = ScreenActionThunk(this, 12)
        val flow = qab(i8b(storySource, null, 1), config).e
        val scope = j0g.a(this)
        pageFlow = e1h.j(flow, scope)
    }

    public override fun close() {
        // The unconsumed recovered page is dropped before the scope is cancelled.
        this.pageRef.set(null)
        UiHelpers.cancelScope(j0g.a(this), null)
    }

    public suspend fun loadPage(index: Int): List<*>? {
        // The recovered first page is handed out only once
        val recovered: Page? = if (index == 1) pageRef.getAndSet(null) else null
        // Any other index, or a repeat request for page 1, goes to the repository.
        return (recovered ?: (coverLoader.value as CatalogRepository).loadPage(index, id)).covers
    }
}
