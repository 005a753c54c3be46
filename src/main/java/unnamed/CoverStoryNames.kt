package unnamed

import com.parse.ParseObject
import java.util.Date
import org.json.JSONArray

/*
 * The story's and the episode's Parse fields under the names that the cover screen's model gives
 * them.
 */

/** The key the story's progress and players are kept under: its id. */
val Story.key: String get() = getObjectId()

val Story.parseObject: ParseObject get() = story

val Story.coverUrl: String? get() = getCoverImage()

/** The reader's minimal age; null when the story has none. */
val Story.ageLimit: Int? get() = getAgeRating()

/** All the story's episodes are out and no more are coming. */
val Story.isFinished: Boolean get() = isComplete()

val EpisodeInfo.parseObject: ParseObject get() = episode

val EpisodeInfo.publishedAt: Date? get() = episode.getDate("publishedAt")

/** The episode's plain audio. */
val EpisodeInfo.audioUrl: String? get() = episode.getString("voiceFileURL")

/** The episode's messages or lines, as stored. */
fun EpisodeInfo.contents(): JSONArray? = episode.getJSONArray("content")
