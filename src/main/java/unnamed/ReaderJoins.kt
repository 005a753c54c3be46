package unnamed

import android.util.Log
import com.parse.ParseObject

/*
 * Names the reader's files use (SignatureVerifier, EpisodeRepository, StoryInfo) for things the
 * tree lacks or holds under another name.
 */

/** The result of the signing check that SignatureVerifier writes. */
class SignatureState {
    @Volatile
    var isValid: Boolean = false

    var value: Boolean get() = isValid; set(v) { isValid = v }
}

/**
 * The pinned SHA-1 fingerprint of the signing certificate, one int a byte. The app's own value is
 * not in this tree, so none is known: no certificate matches and the check stays invalid.
 */
class ExpectedFingerprint(val kind: Int) {
    val value: Any get() = IntArray(0)
}

/** A signing certificate that is not the pinned one. */
class SignatureMismatchError(message: String) : Exception(message)

/** A digest as upper-case hex bytes joined by colons, e.g. "0A:FF". */
fun formatDigest(digest: ByteArray): String = digest.joinToString(":") { "%02X".format(it) }

/** Logs a failure under [tag]. */
fun reportError(tag: String, message: String, error: Throwable) {
    Log.e(tag, message, error)
}

/** The story whose episodes are loaded: the Parse story object and its episode count. */
typealias BookItem = Story

fun Story.episodeCount(): Int = episodesCount

/** Loads a story's episodes, cache first or from the network only. */
interface StoryRepository {
    suspend fun fetchEpisodes(book: BookItem): EpisodesResult

    suspend fun fetchEpisodesFromNetwork(book: BookItem): EpisodesResult
}

/** The episodes of a story, as Parse returned them. */
class EpisodesResult(val episodes: List<ParseObject>) {
    companion object {
        @JvmStatic
        fun success(episodes: List<ParseObject>) = EpisodesResult(episodes)
    }
}

/** An entry of the search results: its name and its search document id. */
interface SearchResultItem {
    val name: String
    val docId: String?
}

/** How a story's card is shown among the search results. */
class CoverMeta

/** Sends an analytics event in the background (BonusDialogFragment's name for launchTrack). */
fun AnalyticsSender.track(event: AnalyticsEvent3) = launchTrack(event)
