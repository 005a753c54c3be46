package unnamed

import fenbenor.me.framework.SearchV3ItemDto
import fenbenor.me.framework.SearchV3ResponseDto

/**
 * Maps a `searchV3` answer to the SearchResult the search screen shows (SearchViewModel's
 * ResultMapper; its item mappers are AuthFlowUi's toSearchStory and toSearchEntity, which log under
 * this class's name). Malformed items are skipped; each section's positional total is the number
 * of items the server sent, so a skipped item shows as a broken position.
 */
class SearchV3DtoMapper {
    fun map(response: SearchV3ResponseDto, submitId: String): SearchResult {
        val best = response.bestMatch?.let { dto ->
            if (dto.type == "story") AuthFlowUi.toSearchStory(dto, "bestMatch") else AuthFlowUi.toSearchEntity(dto, "bestMatch")
        }
        return SearchResult(
            response.query,
            submitId,
            response.correctedFrom?.takeUnless { it.isBlank() },
            best,
            response.stories.mapNotNull { AuthFlowUi.toSearchStory(it, "stories") },
            response.categories.mapNotNull { AuthFlowUi.toSearchEntity(it, "categories") },
            response.authors.mapNotNull { AuthFlowUi.toSearchEntity(it, "authors") },
            response.cosearch.mapNotNull { queryOf(it) },
            SearchResultPositionalIntegrity(
                PositionalIntegrity(response.stories.size),
                PositionalIntegrity(response.categories.size),
                PositionalIntegrity(response.authors.size),
            ),
        )
    }

    /** A co-searched query is its title; one without a title is skipped. */
    private fun queryOf(dto: SearchV3ItemDto): String? = dto.title?.takeUnless { it.isBlank() }
}
