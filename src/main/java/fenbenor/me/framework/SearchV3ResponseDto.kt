/*
 * Search response grouping results into stories, categories, authors and cosearch lists, plus an
 * optional best match; absent lists decode as empty.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class SearchV3ResponseDto(
    val query: String = "",
    val correctedFrom: String? = null,
    val bestMatch: SearchV3ItemDto? = null,
    val stories: List<SearchV3ItemDto> = emptyList(),
    val categories: List<SearchV3ItemDto> = emptyList(),
    val authors: List<SearchV3ItemDto> = emptyList(),
    val cosearch: List<SearchV3ItemDto> = emptyList(),
)
