/*
 * Reads, derives and saves per-story progress kept in ProfileService's progress JSON, keyed by
 * story id. parseStoryProgress turns one entry into a CoverSize, converting seconds to
 * milliseconds, and toProgressJson turns it back. Each save loads the current entry, copies it
 * with new fields and writes it through ProfileService.updateMap. The three media saves then
 * launch incrementReadersCount, which makes a cloud call once the story has been used long enough.
 */
package unnamed

import kotlin.math.min
import kotlinx.coroutines.launch
import org.json.JSONObject
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.services.getCurrentSession
import fenbenor.me.services.withSession

object StoryProgressUtils {
    /**
     * Shared scope on MainDispatcher.instance; the save methods launch incrementReadersCount in it
     * without waiting for the result.
     */
    val scope = createScope(MainDispatcher.instance)

    /**
     * Divides accLines by totalLines, caps the saved line number at that ratio and mixes in
     * progressLimit(); e.g. totalLines 10, accLines 6, lineNumber 3 and a limit of 2 give acc 0.6,
     * stem 0.6 and (1.2 + 0.6) / 6 = 0.3.
     */
    fun progressFraction(progress: CoverSize, totalLines: Int, accLines: Int): Float {
        if (accLines == 0 && totalLines == 0) return 0f
        val acc = accLines / totalLines.toFloat()
        val stem = min(progress.lineNumber.toFloat(), acc)
        val progressLimit = progress.progressLimit()
        return (acc * progressLimit + stem) / accLines
    }

    /**
     * Steps forward when saved progress says ascending or says nothing, backward otherwise;
     * descending from i = 0 tries -1, and any index outside RangeUtil.range(0, episodesCount())
     * becomes episodesCount().
     */
    fun nextEpisodeIndex(story: Story, i: Int): Int {
        val direction = getStoryProgress(story.storyId())?.isEpisodesAscending ?: true
        val nextEpisodeIndex = i + if (direction) 1 else -1
        return if (RangeUtil.range(0, story.episodesCount()).includes(nextEpisodeIndex)) nextEpisodeIndex
        else story.episodesCount()
    }

    fun coverProgressPercent(cover: Cover, progressJson: JSONObject?): Int {
        if (progressJson == null) return 0
        val progress = parseStoryProgress(progressJson) ?: return 0

        val isVideo = cover.storyType() == StoryType.video
        val totalEpisodes = cover.episodeCount
        val finishedEpisodes = progress.finishedEpisodes
        if (isVideo) {
            // Video counts finished episodes, truncated: 3 of 12 gives 25; none finished, or more
            // than the episode count, gives 1.
            if (finishedEpisodes > 0 && finishedEpisodes < totalEpisodes)
                return (finishedEpisodes.toDouble() / totalEpisodes * 100.0).toInt()
            if (finishedEpisodes == totalEpisodes)
                return 100
            return 1
        }

        if (finishedEpisodes == totalEpisodes) return 100

        val linesInTheEpisode =
            if (cover.storyType() == StoryType.comics) 6 else cover.linesPerEpisode
        val f = progressFraction(progress, totalEpisodes, linesInTheEpisode)
        // A zero or negative fraction still reports 1, so a saved entry never shows as 0 here.
        if (f <= 0) return 1
        return (f * 100).toInt()
    }

    /**
     * Refreshes the current user, then picks the key with the most finished episodes; unparseable
     * entries count as 0, ties keep the first key met, and an empty object gives null.
     */
    suspend fun findMostProgressedStory(): String? {
        ProfileService.fetchCurrentUser()
        val progressJson = ProfileService.getProgressJson()
        return progressJson.keys().asSequence()
            .maxByOrNull { parseStoryProgress(progressJson.optJSONObject(it))?.finishedEpisodes ?: 0 }
    }

    /**
     * Passes a StoryDataCallback holding the id and action to ProfileService.withSession inside a
     * SessionTask; action is not called here.
     */
    fun requestStoryData(storyId: String, action: (Boolean) -> Unit) {
        val handler = StoryDataCallback(0, action, storyId)
        ProfileService.withSession(SessionTask(handler, 5))
    }

    /**
     * Null only for a null object; missing episode, lineNumber, updatedAt and finishedEpisodes
     * become 0 and other missing keys null or empty, while a present key of the wrong type makes
     * the org.json getters throw.
     */
    fun parseStoryProgress(obj: JSONObject?): CoverSize? = obj?.let {
        val episode = if (it.has("episode")) it.getInt("episode") else 0
        val line =
            if (it.has("lineNumber")) it.getInt("lineNumber")
            else 0
        val spent = it.optJSONArray("spent")?.let { array ->
            JsonUtils.toList(array).filterIsInstance<String>()
        } ?: emptyList()
        val votedEpisodes =
            it.optJSONObject("episodesRatings")?.let { ratings ->
                val map = LinkedHashMap<String, Int>()
                ratings.keys()?.forEach { key -> map[key] = ratings.optInt(key) }
                // An empty ratings object becomes null, matching toProgressJson, which writes
                // ratings only when non-empty.
                if (map.isEmpty()) null else map
            }
        // Multiplying by 1000L keeps the product a Long, so 2000000000 seconds does not overflow
        // Int.
        val progressUpdatedAtValue =
            if (it.has("updatedAt")) it.getInt("updatedAt") * 1000L else 0L
        val progressCreatedAtValue =
            if (it.has("createdAt")) it.getInt("createdAt") * 1000L else null
        // Seconds become whole milliseconds, truncated: 12.3456 gives 12345.
        val audioTimeValue =
            if (it.has("voiceTime")) (it.getDouble("voiceTime") * 1000).toLong() else null
        val autoTimeValue =
            if (it.has("voiceTimeAuto")) (it.getDouble("voiceTimeAuto") * 1000).toLong() else null
        val videoTimeValue =
            if (it.has("videoTime")) (it.getDouble("videoTime") * 1000).toLong() else null

        val finishedEpisodes =
            if (it.has("finishedEpisodes")) it.getInt("finishedEpisodes") else 0
        val currentEpisode =
            if (it.has("episode")) it.getInt("episode") else null
        val readEpisodes =
            if (it.has("readEpisodes")) it.getInt("readEpisodes") else null
        val listenedEpisodes =
            if (it.has("listenedEpisodes")) it.getInt("listenedEpisodes") else null
        val watchedEpisodes =
            if (it.has("watchedEpisodes")) it.getInt("watchedEpisodes") else null
        val isEpisodesAscending =
            if (it.has("isEpisodesAscending")) it.getBoolean("isEpisodesAscending") else null
        val isReadersCountIncremented =
            if (it.has("isReadersCountIncremented")) it.getBoolean("isReadersCountIncremented") else null
        val trailerPlaybackCount =
            if (it.has("trailerPlaybackCount")) it.getInt("trailerPlaybackCount") else null
        val playbackRate =
            if (it.has("playbackRate")) it.optDouble("playbackRate").let { value -> if (value > 0) value.toFloat() else null } else null

        CoverSize(
            episode,
            line,
            spent,
            progressUpdatedAtValue,
            progressCreatedAtValue,
            votedEpisodes,
            audioTimeValue,
            autoTimeValue,
            videoTimeValue,
            finishedEpisodes,
            currentEpisode,
            readEpisodes,
            listenedEpisodes,
            watchedEpisodes,
            isEpisodesAscending,
            isReadersCountIncremented,
            trailerPlaybackCount,
            playbackRate
        )
    }

    /** The story's saved progress, read at each use (the episode description's badge). */
    @JvmStatic
    fun observe(storyId: String): StoryFlow = StoryFlow(storyId)

    /**
     * Read fresh on each call; a missing or non-object entry gives null.
     */
    fun getStoryProgress(storyId: String): CoverSize? {
        val jsonObject = ProfileService.getProgressJson().optJSONObject(storyId)
        return parseStoryProgress(jsonObject)
    }

    /**
     * Counts from 0 when the counter or the entry is missing, and leaves updatedAt unchanged
     * without launching incrementReadersCount.
     */
    fun incrementEpisodeCounter(storyId: String, mode: ProgressMode) {
        val progress = getStoryProgress(storyId) ?: CoverSize.EMPTY
        val coverSize = when (mode) {
            ProgressMode.READ -> progress.copy(readEpisodes = (progress.readEpisodes ?: 0) + 1)
            ProgressMode.LISTEN -> progress.copy(listenedEpisodes = (progress.listenedEpisodes ?: 0) + 1)
            ProgressMode.WATCH -> progress.copy(watchedEpisodes = (progress.watchedEpisodes ?: 0) + 1)
        }
        val jsonObject = JSONObject(coverSize.toProgressJson())
        ProfileService.updateMap(mutableMapOf(storyId to jsonObject))
    }

    suspend fun incrementReadersCount(storyId: String): Unit {
        val progress =  getStoryProgress(storyId) ?: return
        if (progress.isReadersCountIncremented == true) return
        // story should be viewed for 20+ seconds or read past line 10
        val spentTime =
            progress.videoTime ?: maxOf(progress.voiceTime ?: 0L, progress.voiceTimeAuto ?: 0L)
        if (spentTime <= 20_000 && progress.lineNumber <= 10)
            return
        // The flag is set before the request and cleared again if the request fails
        try {
            setReadersCountFlag(storyId, true)
            CloudFunctions.call("incrementReadersCount", mutableMapOf("storyId" to storyId))
        } catch (
            e: AppError,
        ) {
            setReadersCountFlag(storyId, false)
        }
    }

    /**
     * Non-numeric values count as 0 through optInt; ties keep the first key met, and an empty
     * object gives null.
     */
    fun JSONObject.maxValueKey(): String? =
        keys().asSequence().associateWith { optInt(it) }.maxByOrNull { it.value }?.key

    /**
     * Ignored without a session, or when the stored progressLimit() is above episodeIndex;
     * lineNumber and videoTime keep their stored values.
     */
    fun saveAudioProgress(
        episodeIndex: Int,
        storyId: String,
        persistedTimeMs: Long? = null,
        durationMs: Long? = null,
    ): Unit {
        ProfileService.getCurrentSession() ?: return
        val progress = getStoryProgress(storyId)
        if (progress != null && progress.progressLimit() > episodeIndex) return
        val oldProgress = progress ?: CoverSize.EMPTY
        // A null argument keeps the stored time instead of clearing it.
        val voiceTime = persistedTimeMs ?: oldProgress.voiceTime
        val voiceTimeAuto = durationMs ?: oldProgress.voiceTimeAuto
        // finishedEpisodes only grows: stored 4 with episodeIndex 3 stays 4, with 6 becomes 6.
        val coverSize = oldProgress.copy(
            episode = episodeIndex,
            updatedAt = System.currentTimeMillis(),
            voiceTime = voiceTime,
            voiceTimeAuto = voiceTimeAuto,
            finishedEpisodes = maxOf(oldProgress.finishedEpisodes, episodeIndex)
        )
        val jsonObject = JSONObject(coverSize.toProgressJson())
        LogService.log(
            "Progress",
            SharedHelpers.messageBuilder(episodeIndex, "audio time: ", storyId, ", ep: ", ", media: ")
                .append(persistedTimeMs ?: durationMs).toString()
        )
        ProfileService.updateMap(mutableMapOf(storyId to jsonObject))
        scope.launch { incrementReadersCount(storyId) }
    }

    /**
     * Same guards and merging as saveAudioProgress, but also stores lineIndex, writes no log, and
     * launches the readers-count check only when the entry read first lacked the flag.
     */
    fun saveVoiceProgress(
        storyId: String,
        episodeIndex: Int,
        lineIndex: Int,
        persistedTimeMs: Long? = null,
        durationMs: Long? = null,
    ) {
        ProfileService.getCurrentSession() ?: return
        val progress = getStoryProgress(storyId)
        if (progress != null && progress.progressLimit() > episodeIndex) return
        val oldProgress = progress ?: CoverSize.EMPTY
        val voiceTime = persistedTimeMs ?: oldProgress.voiceTime
        val voiceTimeAuto = durationMs ?: oldProgress.voiceTimeAuto
        val coverSize = oldProgress.copy(
            episode = episodeIndex,
            lineNumber = lineIndex,
            updatedAt = System.currentTimeMillis(),
            voiceTime = voiceTime,
            voiceTimeAuto = voiceTimeAuto,
            finishedEpisodes = maxOf(oldProgress.finishedEpisodes, episodeIndex)
        )
        val jsonObject = JSONObject(coverSize.toProgressJson())
        ProfileService.updateMap(mutableMapOf(storyId to jsonObject))
        if (progress?.isReadersCountIncremented != true)
            scope.launch { incrementReadersCount(storyId) }
    }

    /**
     * Has no progressLimit() guard, and it sets all three media times as passed, so a null
     * argument becomes null, which toProgressJson then leaves out.
     */
    fun saveStoryProgress(
        storyId: String,
        episodeIndex: Int,
        lineIndex: Int = 0,
        voiceTimeMs: Long? = null,
        voiceTimeAutoMs: Long? = null,
        videoTimeMs: Long? = null,
    ) {
        ProfileService.getCurrentSession() ?: let {
            LogService.log("Progress", "saveStoryProgress is called but user is not available")
            return
        }

        val oldProgress = getStoryProgress(storyId) ?: CoverSize.EMPTY
        val coverSize = oldProgress.copy(
            episode = episodeIndex,
            lineNumber = lineIndex,
            updatedAt = System.currentTimeMillis(),
            voiceTime = voiceTimeMs,
            voiceTimeAuto = voiceTimeAutoMs,
            videoTime = videoTimeMs,
            finishedEpisodes = maxOf(oldProgress.finishedEpisodes, episodeIndex),
        )
        val jsonObject = JSONObject(coverSize.toProgressJson())
        val persistedTimeMs = voiceTimeMs ?: videoTimeMs
        LogService.log(
            "Progress",
            SharedHelpers.messageBuilder(episodeIndex, "new position: ", storyId, ", ep: ", ", line: ")
                .append(lineIndex).append(", media: ").append(persistedTimeMs).toString()
        )
        ProfileService.updateMap(mutableMapOf(storyId to jsonObject))
        scope.launch { incrementReadersCount(storyId) }
    }

    /**
     * False is stored as null, so the key is dropped and a later parse reads null, which
     * incrementReadersCount treats like false.
     */
    fun setReadersCountFlag(storyId: String, isIncremented: Boolean) {
        val old = getStoryProgress(storyId) ?: CoverSize.EMPTY
        val updated = old.copy(isReadersCountIncremented = if (isIncremented) true else null)
        ProfileService.updateMap(mutableMapOf(storyId to JSONObject(updated.toProgressJson())))
    }

    /**
     * Reverses parseStoryProgress: updatedAt and createdAt become whole Int seconds, and media
     * times fractional seconds, so 12345 ms gives 12.345.
     */
    fun CoverSize.toProgressJson() =
        LinkedHashMap<String, Any>().apply {
            put("episode", episode)
            put("lineNumber", lineNumber)
            // lineNumber is written under two keys, and parseStoryProgress reads back only
            // lineNumber.
            put("commandNumber", lineNumber)
            if (!spent.isNullOrEmpty())
                put("spent", spent)
            put("updatedAt", (updatedAt / 1000).toInt())
            if (createdAt != null)
                put("createdAt", (createdAt / 1000).toInt())
            if (episodesRatings?.isNotEmpty() == true)
                put("episodesRatings", episodesRatings)
            voiceTime?.let { put("voiceTime", it / 1000.0) }
            voiceTimeAuto?.let { put("voiceTimeAuto", it / 1000.0) }
            videoTime?.let { put("videoTime", it / 1000.0) }

            put("finishedEpisodes", finishedEpisodes)
            readEpisodes?.let { put("readEpisodes", it) }
            listenedEpisodes?.let { put("listenedEpisodes", it) }
            watchedEpisodes?.let { put("watchedEpisodes", it) }
            isEpisodesAscending?.let { put("isEpisodesAscending", it) }
            isReadersCountIncremented?.let { put("isReadersCountIncremented", it) }
            trailerPlaybackCount?.let { put("trailerPlaybackCount", it) }
            // A rate of exactly 1 is left out, as are nulls.
            playbackRate?.takeIf { it != 1f }?.let { put("playbackRate", it) }
        }.toMap()
}
