/*
 * Serializable page record whose fields all have defaults, so missing fields still decode.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val covers: List<Cover>? = emptyList(),
    val index: Int = 0,
    val id: String = "",
    val type: String = "",
    val title: String? = null,
)
