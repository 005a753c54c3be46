package unnamed

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import fenbenor.me.MainActivity
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.DownloadedStoryStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MainActivity's story steps, by index: 1 loads a story by text id (the loader the start story pick
 * uses), 2 opens a local push, 3 keeps the start story that waits for an age confirmation when the
 * activity stops, 4 opens a linked story's cover.
 */
class StoryTask<P, R>(
    val activity: MainActivity,
    val textId: String?,
    val push: LocalPushData?,
    val owner: StoryOwner?,
    val index: Int,
) : suspend (P) -> R {
    constructor(activity: MainActivity, completion: Any?, index: Int) : this(activity, null, null, null, index)
    constructor(activity: MainActivity, textId: String, completion: Any?, index: Int) : this(activity, textId, null, null, index)
    constructor(activity: MainActivity, push: LocalPushData, completion: Any?, index: Int) : this(activity, null, push, null, index)
    constructor(owner: StoryOwner, activity: MainActivity, completion: Any?, index: Int) : this(activity, null, null, owner, index)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: P): R {
        when (index) {
            1 -> return (activity.stories as StoriesRepository).load(argument as String) as R
            2 -> activity.handleLocalPush(push!!)
            3 -> {
                val storyOwner = owner!!
                val shown = activity.storyTextIdFor(storyOwner)
                if (shown != null) {
                    activity.storyLinks.save(storyOwner, shown)
                }
            }
            else -> activity.openStoryCover(textId!!)
        }
        return Unit as R
    }
}

/** Opens the start story saved for the current owner (MainActivity.setStartStory). */
class OwnerStoryTask(val activity: MainActivity, val completion: Any?, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.restoreOnboardingStory()
    }
}

/** Chooses and opens what the launch shows (MainActivity.openStartContent). */
class StartContentTask(val activity: MainActivity, val completion: Any?, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.openStartContent()
    }
}

/**
 * A start story when the chosen one can't be had: a story in the language, not one of the excluded
 * text ids, under 18 when safeOnly, one of the genres first when any are given. Fails when none is
 * left.
 */
class FallbackStoryQuery(
    val language: String,
    val safeOnly: Boolean,
    val genres: List<Any?>,
    val segment: String?,
    val excludedTextIds: Set<String>,
    val completion: Any?,
    val index: Int,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = find()

    suspend fun find(): String = withContext(Dispatchers.IO) {
        val query = ParseQuery.getQuery<ParseObject>("Story")
        query.whereEqualTo("lang", language)
        val stories = try {
            query.find()
        } catch (error: ParseException) {
            throw if (error.code == ParseException.CONNECTION_FAILED) NetworkError(error) else OtherError(error)
        }
        val candidates = stories.filter { story ->
            val textId = story.getString("textId")
            textId != null && textId !in excludedTextIds && (!safeOnly || story.getInt("ageRating") < 18)
        }
        val chosen = candidates.firstOrNull { it.getString("genre") in genres } ?: candidates.firstOrNull()
        chosen?.getString("textId") ?: throw OtherError(IllegalStateException("No fallback story in $language"))
    }
}

/**
 * Looks up where the reader resumes textId: the given episode, else the saved progress's, else the
 * first.
 */
class ReaderTargetLookup(
    val activity: MainActivity,
    val textId: String,
    val episodeIndex: Int?,
    val completion: Any?,
) : suspend (CoroutineScope) -> ReaderResumeTarget? {
    override suspend fun invoke(scope: CoroutineScope): ReaderResumeTarget? {
        val story = (activity.stories as StoriesRepository).load(textId)
        val episode = episodeIndex ?: ReadingProgressStore.progressFor(story.contentId())?.episodeIndex() ?: 0
        val snapshot = with(DownloadedStoryStorage.Companion) { story.story.toJson() }.toString()
        return ReaderResumeTarget.create(story, episode, snapshot)
    }
}

/** The story the reader resumes: the downloaded copy when it is the target's, else the loaded one. */
object ReaderStoryLoader {
    suspend fun load(stories: Stories, storage: DownloadedStoryStorage, textId: String, target: ReaderResumeTarget): Story {
        val stored = storage.findStory(target.storageKey)
        if (stored != null && stored.textId() == textId) {
            return stored
        }
        return (stories as StoriesRepository).load(textId)
    }
}

/** The reading progress the user's profile keeps per story (its "progress" object). */
object ReadingProgressStore {
    class Progress(val episode: Int, val offset: Int) {
        fun episodeIndex(): Int = episode

        /** The saved line of the episode, under the reader loader's (StoryMediaHelper's) name. */
        val position: Int get() = offset
    }

    /** Null when the story has no progress; "episode" and "lineNumber" default to 0. */
    fun progressFor(contentId: String): Progress? {
        val progress = AppSession.progress().optJSONObject(contentId) ?: return null
        return Progress(progress.optInt("episode"), progress.optInt("lineNumber"))
    }
}
