package fenbenor.me.presentation.prose

import kotlinx.serialization.Serializable

/**
 * What the end-of-episode screen shows: the two stories offered next (the second may be absent),
 * the next episode and the ad-free flag of each offered story, then the story just read, its
 * format, its episode and whether that was the last one, whether it and the next episode are free,
 * and whether the story is premium (bought or ad-free); the authors and the genre, and whether a trial
 * is open to the reader, when the screen that opens it knows them. The end screen reads it as JSON.
 */
@Serializable
data class EndEpisodeFragmentParams(
    val firstStoryId: String?,
    val firstStoryTextId: String?,
    val firstStoryTitle: String?,
    val firstCoverUrl: String?,
    val firstDescription: String?,
    val secondStoryId: String?,
    val secondStoryTextId: String?,
    val secondStoryTitle: String?,
    val secondCoverUrl: String?,
    val secondDescription: String?,
    val nextEpisodeIndex: Int,
    val adFreeFlags: List<Boolean>,
    val storyObjectId: String?,
    val storyTextId: String?,
    val storyTitle: String?,
    val coverUrl: String,
    val chatType: String,
    val episodeIndex: Int,
    val closesToMain: Boolean,
    val freeStory: Boolean,
    val nextEpisodeFree: Boolean,
    val premium: Boolean,
    val storyAuthor: String? = null,
    val genre: String? = null,
    val firstAuthor: String? = null,
    val secondAuthor: String? = null,
    val trialEligible: Boolean = false,
)
