/*
 * Suggestion response; a missing suggestions key decodes to an empty list.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable

@Serializable
data class SearchV3SuggestResponseDto(
    val suggestions: List<String> = emptyList(),
)
