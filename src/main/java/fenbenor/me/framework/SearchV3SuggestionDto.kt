/*
 * Serializable search suggestion whose defaults let decoding succeed when any field is missing
 * from input.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class SearchV3SuggestionDto(
    val type: String = "",
    val id: String? = null,
    val textId: String? = null,
    val name: String = "",
    val count: Int = 0,
    val docId: String? = null,
)
