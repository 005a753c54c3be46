package unnamed

import fenbenor.me.framework.CatalogRepository

/* What ScreenActionThunk's cases reach, under the names they give it. */

/** Case 12: the sections the catalog loaded last (its showcase list). */
val CatalogRepository.sectionsHolder: SectionsHolder get() = SectionsHolder(items)

/** The catalog's live list of sections, read as it stands now. */
class SectionsHolder(private val sections: MainThreadValue<List<fenbenor.me.entities.Section>>) {
    /** The sections loaded last (null before the first load). */
    fun current(): List<fenbenor.me.entities.Section>? = sections.value

    /** The same sections, as the showcase's catalog model reads them. */
    val value: List<fenbenor.me.entities.Section>? get() = sections.value
}

/** Case 6 logs that the audio focus request was asked for on a system older than API 26. */
fun LogHolder.Log2.report(message: String) = error(message)
