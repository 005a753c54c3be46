/*
 * Validates paging and author input before passing it to the CatalogRepository behind service.
 * Invalid input is reported through Checks.shared.fail and answered with null.
 */
package unnamed

import kotlin.text.isBlank

import fenbenor.me.framework.CatalogRepository

class CatalogPageRepository(val service: Catalog) : PageSource {
    override suspend fun loadPage(page: Int, section: String): List<*>? {
        if (section.isBlank()) {
            Checks.shared.fail("Catalog section must not be blank")
            return null
        }
        // Pages are one-based, so page 0 or below is rejected.
        if (page < 1) {
            Checks.shared.fail("Catalog page must start at one")
            return null
        }
        val result = (service as CatalogRepository).loadPage(page, section)
        // A result with no covers becomes an empty list rather than null.
        return result.covers ?: emptyList<Any>()
    }

    suspend fun addAuthor(name: String): Any? {
        if (name.isBlank()) {
            Checks.shared.fail("Author name must not be blank")
            return null
        }
        val repository = service as CatalogRepository
        val step = MultiStepSuspendLambda(repository, name, null)
        val ioContext = IoContext.instance
        // The author save block runs on the IO dispatcher.
        return CoroutineBuilders.runIn(DefaultDispatchers.io, AuthorSaveBlock(step, repository, null))
    }
}
