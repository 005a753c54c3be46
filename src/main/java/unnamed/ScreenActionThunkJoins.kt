package unnamed

import fenbenor.me.framework.CatalogRepository

/* What ScreenActionThunk's cases reach, under the names they give it. */

/** Case 12: the sections the catalog loaded last (its showcase list). */
val CatalogRepository.sectionsHolder: MainThreadValue<List<fenbenor.me.entities.Section>> get() = items

/** The value a live value holds now (null before the first one). */
fun <T> MainThreadValue<T>.current(): T? = value

/** Case 6 logs that the audio focus request was asked for on a system older than API 26. */
fun LogHolder.Log2.report(message: String) = error(message)
