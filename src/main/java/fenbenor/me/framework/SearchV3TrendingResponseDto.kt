/*
 * Serializable wrapper for a required list of trending search items.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class SearchV3TrendingResponseDto(
    val items: List<SearchV3TrendingItemDto>,
)
