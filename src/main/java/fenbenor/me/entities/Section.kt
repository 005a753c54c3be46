/*
 * Serializable section record, with covers defaulting to empty and fixed filter and kind lists in
 * its companion.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val index: Int,
    val id: String,
    val title: String? = null,
    val total: Int? = null,
    val covers: List<Cover> = emptyList(),
) {
    /**
     * Returns a copy with only the covers replaced and leaves the receiver unchanged.
     */
    fun withCovers(covers: List<Cover>) = copy(covers = covers)

    companion object Type {
        // Every filter here also appears in sectionKinds.
        val statusFilters = listOf("donwloaded", "read", "unread", "read_later", "liked")
        val sectionKinds = listOf(
            "promotion",
            "reading",
            "ads",
            "category-podcast",
            "liked",
            "read_later",
            "read",
            "unread",
            "donwloaded",
        )
    }
}
