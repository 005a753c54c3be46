/*
 * Wraps the episode at the given index of a list of parse objects. It exposes the episode's
 * position, raw fields read straight from the ParseObject, and six lazily built views produced by
 * EpisodeLazyInit cases 0 to 5. The timing helpers build on these pieces. parseTimestamps turns
 * each content entry's seconds field into milliseconds, getTimestamps chooses the voice or
 * auto-voice field by FetchMode, and findIndexAt searches the lazily built timings backwards using
 * the function from timingOffsets.
 */
package unnamed

import com.parse.ParseObject
import java.util.Date
import kotlin.math.roundToLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * index must lie within the list, because list[index] throws otherwise. isLast is true only for
 * index size-1.
 */
class StoryEpisode(list: List<ParseObject>, val index: Int) {
    companion object

    val count: Int = list.size
    val isLast: Boolean = index == list.size - 1
    val episode: ParseObject = list[index]
    val objectId: String = episode.objectId

    /**
     * In PUBLICATION mode, concurrent first reads may each run the initializer, but every reader
     * sees the single value that was published first.
     */
    val paragraphs: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 0))
    val images: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 1))
    @JvmField val timings: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 2))
    @JvmField val timingOffsets: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 3))
    val bookmarks: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 4))
    val sentences: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, EpisodeLazyInit(this, 5))

    // Characters missing a name or an avatar are skipped
    val characters: List<CharacterInfo> = episode.getList<ParseObject>("characters")?.mapNotNull { character ->
        val name = character.getString("name")
        // The avatar is looked up only when a name is present, and a character without both is
        // dropped.
        val avatar = if (name != null) character.getString("avatar") else null
        if (name != null && avatar != null) CharacterInfo(name, avatar, 0.0) else null
    } ?: emptyList()

    /**
     * Returns the index of the last timing line whose offset is at or before the given offset.
     * Lines with a null offset are skipped, and -1 is returned if no line qualifies. For example,
     * offsets [0, 1000, 2500] with offset 1800 give 1, and offset -5 gives -1.
     */
    fun findIndexAt(offset: Long): Int {
        val lines = getTimings()
        val iterator = lines.listIterator(lines.size)
        while (iterator.hasPrevious()) {
            val line = iterator.previous() as ComboLine
            val time = (timingOffsets.value as ValueFunction).invoke(line) as Long?
            if (time != null && time <= offset) {
                // After previous(), nextIndex() equals the index of the element just returned.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    @Throws(JSONException::class)
    fun parseTimestamps(
        timeField: String?,
        key: String
    ): List<Long?> {
        // Only whether timeField is null matters here; a null field yields an empty list.
        if (timeField == null) {
            return emptyList()
        }
        val contentArray = getContentArray() ?: return emptyList()
        // The range has one entry per content element; for example, a length of 3 gives indices 0
        // to 2.
        return IntRange(
            0,
            (this.getContentArray()?.length() ?: 0) - 1
        ).map { index ->
            val jsonObject: JSONObject? = contentArray.getJSONObject(index)
            // Seconds become rounded milliseconds, so 1.25 becomes 1250. An entry without the key
            // gives null, which keeps the output aligned with the content positions.
            if (jsonObject != null && jsonObject.has(key)) (jsonObject.getDouble(key) * 1000.0).roundToLong() else null
        }
    }

    fun getAudioSampleDuration(): Double? {
        // Returns null when the field is absent, instead of reading a default value.
        return episode.takeIf { parseObject -> parseObject.has("audioSampleDuration") }
            ?.getDouble("audioSampleDuration")
    }

    fun getVoiceFileUrl(): String? {
        return episode.getString("voiceFileURL")
    }

    fun getTimings(): List<ComboLine?> {
        return timings.value as List<ComboLine?>
    }

    fun getContentArray(): JSONArray? {
        return episode.getJSONArray("content")
    }

    fun getSentences(): List<String?> {
        return sentences.value as List<String?>
    }

    fun getPublishedDate(): Date {
        // A missing publish date falls back to the epoch.
        return episode.getDate("publishedAt") ?: Date(0L)
    }

    fun getVoiceFileAutoUrl(): String? {
        return episode.getString("voiceFileAutoUrl")
    }

    fun hasVoiceFile(): Boolean {
        // Both null and empty URLs count as having no voice file.
        return getVoiceFileUrl() != null && getVoiceFileUrl() != ""
    }

    fun hasAutoVoiceFile(): Boolean {
        return getVoiceFileAutoUrl() != null && getVoiceFileAutoUrl() != ""
    }

    fun isFree(): Boolean {
        return episode.getBoolean("isFree")
    }

    @Throws(JSONException::class)
    fun getTimestamps(mode: FetchMode): List<Long?>? {
        // Ordinal 0 pairs the voice URL with "time", and ordinal 1 pairs the auto URL with
        // "timeAuto". Any other ordinal reports the unmatched branch and returns null.
        return when (mode.ordinal) {
            0 -> parseTimestamps(getVoiceFileUrl(), "time")
            1 -> parseTimestamps(getVoiceFileAutoUrl(), "timeAuto")
            else -> {
                ErrorHandler2.noMatchingBranch()
                null
            }
        }
    }
}
