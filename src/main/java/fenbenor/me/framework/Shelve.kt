package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class Shelve(
    val id: String,
    val title: String? = null,
    val index: Int,
    val covers: List<String>,
    val layout: String,
) {
    /**
     * Returns a new Shelve with only covers replaced, the same as copy(covers = covers).
     */
    fun withCovers(covers: List<String>) = Shelve(
        id = id,
        title = title,
        index = index,
        covers = covers,
        layout = layout,
    )
}
