package unnamed

import unnamed.authflow.SearchStory
import unnamed.authflow.imageUrl

/**
 * A story result's display data for its search row: its cover image, its author line (the meta's
 * subtitle) and no type or read count of its own (the search result gives neither; the row then
 * shows the cover's own type and no read count).
 */
val SearchStory.presentation: StoryPresentation
    get() = StoryPresentation(cover.imageUrl, meta.subtitle, null, null)
