/*
 * Immutable state for a cover header: text, media indicators, episodes and their order, counts,
 * tags, trailer settings and like or read-later flags. As a data class it has value equality and
 * copy(), so an update yields a new instance.
 */
package unnamed

/**
 * Only rating (0f) and screenCastUrl (null) have defaults, so every other field must be passed;
 * actions just exposes buttons under a second name.
 */
data class CoverViewModelStateData(val coverImage: String?, val audioContentIndicatorRes: Int?, val mediaContentIndicatorRes: Int?, val title: String?, val storyId: String?, val contentType: ChatType?, val author: String, val source: String?, val description: String, val rating: Float = 0f, val likes: Int, val buttons: Set<*>, val mediaButtonState: MediaButtonState, val episodeDestination: Int, val episodes: List<EpisodeData>?, val copyrightYears: String?, val extendedInfo: StatBadge?, val audioThumbVisible: Boolean, val ageRating: Int?, val periodicity: Periodicity?, val episodesCount: Int?, val episodesOrder: EpisodesOrder, val tags: List<String>?, val videoTrailerUrl: String?, val screenCastUrl: String? = null, val videoTrailerMuted: Boolean, val commentsCount: CommentsCount?, val characters: List<*>, val availableSeriesEpisodesCount: Int?, val isReadLater: Boolean?, val isLiked: Boolean?) {
    /** The header's action buttons (CoverHeaderAction). */
    val actions: Set<*> get() = buttons
}
