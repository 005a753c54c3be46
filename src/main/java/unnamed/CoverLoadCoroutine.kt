/*
 * Loads a book's cover and passes the resulting Cover to the consumer. When offline, or when
 * findCover returns null, it builds a cover with an empty list. An AppError is logged, passed to
 * handleError and replaced by the same empty cover.
 */
package unnamed

import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover

suspend fun CoverViewModel.loadCover(
    book: ContentEvent,
    consumer: CoverConsumer,
) {
    val cover =
        if (!ContextUtil.current().isConnected()) {
            Cover[book, emptyList()]
        } else {
            try {
                stories.value
                    .findCover(book.id())
                    ?: Cover[book, emptyList()]
            } catch (e: AppError) {
                Logger3.logError(logTag, "cover load failed", e)
                handleError(e)
                Cover[book, emptyList()]
            }
        }

    consumer.accept(cover)
}
