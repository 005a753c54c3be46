package events

import unnamed.AnalyticsEvent2
import unnamed.ratingKey
import unnamed.storyAuthorKey
import unnamed.storyTitleKey

/**
 * The "Rate" event (AnalyticsEvent2's type 3, as the built end screen sends it) of an episode's
 * rating: the story's title, its id, the rating and, when known, the author.
 */
@Suppress("FunctionName")
fun RateEpisodeEvent(storyTitle: String, storyTextId: String?, rating: Int, author: String?): AnalyticsEvent2 =
    AnalyticsEvent2(false, null, null, null, 111, 3).apply {
        params[storyTitleKey] = storyTitle
        if (storyTextId != null) params[storyId] = storyTextId
        params[ratingKey] = rating
        if (author != null) params[storyAuthorKey] = author
    }
