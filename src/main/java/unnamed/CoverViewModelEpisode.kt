/*
 * Immutable per-episode values with equality over all fields; the text and link values are
 * nullable strings, price is a StreamCloser, and only screenCastUrl has a default, null.
 */
package unnamed

data class CoverViewModelEpisode(
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val isSelected: Boolean,
    val releaseTime: String?,
    val price: StreamCloser,
    val duration: String?,
    val audioUrl: String?,
    val voiceActingUrl: String?,
    val videoUrl: String?,
    val screenCastUrl: String? = null,
    val htmlLink: String?,
    val isFree: Boolean,
    val isAudible: Boolean,
    val isAutoVoiceActingAudible: Boolean
)
