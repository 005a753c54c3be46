package unnamed

import android.util.Log
import com.parse.ParseUser
import fenbenor.me.entities.Cover
import fenbenor.me.services.AccountSession
import fenbenor.me.services.ProgressMapper
import fenbenor.me.services.withSession
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/*
 * What StoryProgressUtils reads and writes: one story's progress entry in the user's "progress" object, and the
 * names it finds the user's record, the cloud and the catalog types under.
 */

/** One story's stored progress, as StoryProgressUtils.parseStoryProgress reads it (times in milliseconds). */
data class CoverSize(
    val episode: Int,
    val lineNumber: Int,
    val spent: List<String>?,
    val updatedAt: Long,
    val createdAt: Long?,
    val episodesRatings: Map<String, Int>?,
    val voiceTime: Long?,
    val voiceTimeAuto: Long?,
    val videoTime: Long?,
    val finishedEpisodes: Int,
    val currentEpisode: Int?,
    val readEpisodes: Int?,
    val listenedEpisodes: Int?,
    val watchedEpisodes: Int?,
    val isEpisodesAscending: Boolean?,
    val isReadersCountIncremented: Boolean?,
    val trailerPlaybackCount: Int?,
    val playbackRate: Float?
) {
    /** The episodes before the current one, all read: the episode index the progress has reached. */
    fun progressLimit(): Int = episode

    companion object {
        /** The progress of a story not begun. */
        @JvmField
        val EMPTY = CoverSize(0, 0, emptyList(), 0L, null, null, null, null, null, 0, null, null, null, null, null, null, null, null)
    }
}

/** How an episode was taken in, counted per story by StoryProgressUtils.incrementEpisodeCounter. */
enum class ProgressMode { READ, LISTEN, WATCH }

fun Story.storyId(): String = getObjectId()

fun Story.episodesCount(): Int = getEpisodesCount()

fun Cover.storyType(): StoryType? = getContentType()

val Cover.episodeCount: Int get() = episodesCount

/** The story's lines, all episodes together, that reading progress is measured against. */
val Cover.linesPerEpisode: Int get() = linesCount

/** The user's record as the progress code uses it: AccountSession, which holds the ready session. */
typealias ProfileService = AccountSession

/** The ready user's progress object, keyed by story id; empty without one. */
fun AccountSession.getProgressJson(): JSONObject = progress()

/** Merges [entries] (story id to progress) into the ready user's progress and saves it. */
fun AccountSession.updateMap(entries: Map<String, JSONObject>) {
    withSession { user -> ProgressMapper.apply(user, JSONObject(entries as Map<*, *>)) }
}

/** The backend's cloud functions, called for the ready user. */
typealias CloudFunctions = ParseCloudApi

suspend fun ParseCloudApi.call(name: String, params: Map<String, Any?>): Any? = runCloudFunction(name, params)

fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

object RangeUtil {
    /** The indices from [from] up to, not including, [until]. */
    @JvmStatic
    fun range(from: Int, until: Int): IntRange = from until until

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

fun IntRange.includes(value: Int): Boolean = value in this

object JsonUtils {
    @JvmStatic
    fun toList(array: JSONArray): List<Any?> = List(array.length()) { array.opt(it) }
}

fun LogService.log(tag: String, message: String) {
    Log.i(tag, message)
}

/** "[prefix][text][middle][number][suffix]", for the caller to append the rest to. */
fun SharedHelpers.messageBuilder(number: Int, prefix: String, text: String, middle: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(text).append(middle).append(number).append(suffix)

/** Runs [action] with the ready session's user. */
@Suppress("UNUSED_PARAMETER")
class SessionTask(private val action: (ParseUser) -> Unit, variant: Int) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) = action(user)
}

/** Tells [action] whether the user's progress holds an entry for [storyId]. */
@Suppress("UNUSED_PARAMETER")
class StoryDataCallback(variant: Int, private val action: (Boolean) -> Unit, private val storyId: String) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) = action(user.getJSONObject("progress")?.has(storyId) == true)
}
