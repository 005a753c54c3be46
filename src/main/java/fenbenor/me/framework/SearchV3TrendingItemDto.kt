/*
 * Serializable trending query paired with a device count; both fields must be present.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class SearchV3TrendingItemDto(
    val query: String,
    val devices: Int,
)
