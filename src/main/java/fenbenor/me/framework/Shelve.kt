/*
 * Serializable shelf holding covers, an optional title, an index and a layout string.
 */
package fenbenor.me.framework

import fenbenor.me.entities.Cover
import kotlinx.serialization.Serializable

@Serializable
data class Shelve(
    val id: String,
    val title: String? = null,
    val index: Int,
    val covers: List<Cover>,
    val layout: String,
) {
    /**
     * Builds a new Shelve with only the cover list replaced, the same result as copy(covers =
     * covers).
     */
    fun withCovers(covers: List<Cover>) = Shelve(
        id = id,
        title = title,
        index = index,
        covers = covers,
        layout = layout,
    )
}
