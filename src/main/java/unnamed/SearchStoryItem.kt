package unnamed

import fenbenor.me.entities.Cover
import unnamed.authflow.SearchStory
import unnamed.authflow.StoryMeta

/*
 * SearchViewModel's names for a story of a search result (applyCoverTest): the story is SearchStory,
 * its display data the story's meta and its label the highlight. This version's meta keeps no title
 * or category of its own (the cover carries them), so after the A/B test the cover's are shown and
 * the meta stays as it is.
 */
typealias StoryItem = SearchStory

val SearchStory.display: StoryMeta get() = meta
val SearchStory.label: String? get() = highlight

val StoryMeta.title: String? get() = null
val StoryMeta.category: ChatType? get() = null
val StoryMeta.details: StoryMeta get() = this

/** The cover's story id. */
val Cover.id: String? get() = storyId

/** The story's display data: the meta; title and category stay with the cover. */
@Suppress("UNUSED_PARAMETER")
fun StoryDisplay(id: String?, title: String?, category: ChatType?, details: StoryMeta): StoryMeta = details
