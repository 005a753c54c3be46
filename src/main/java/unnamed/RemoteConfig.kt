package unnamed

import com.parse.ParseConfig
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The app's remote config (the Parse config) as MainActivity reads it: whether it is loaded, the
 * product ids that billing is told about, and the start story the bandit picks.
 */
object RemoteConfig {
    @Volatile
    var config: ParseConfig? = null

    @Volatile
    var isLoaded = false

    /** Used while the config has no "googleProductIDs". */
    val defaultProductIds = JSONObject()

    /** Told the product ids each time the config loads. */
    val productIdListeners = CopyOnWriteArrayList<(JSONObject) -> Unit>()

    /** The activity's product ids callback, which replaces the one before. */
    @Volatile
    var productIdsCallback: Any? = null

    @JvmName("replaceProductIdsCallback")
    fun setProductIdsCallback(callback: Any?) {
        productIdsCallback = callback
    }

    /**
     * The bandit's start story for owner: only when the config enables the bandit
     * ("starterStoryBanditEnabled"), a story in the user's language that matches the first poll's
     * genres, under 18 and other than the rejected one.
     */
    suspend fun banditTextId(
        owner: StoryOwner,
        language: String,
        segment: String?,
        pollGenres: List<String>,
        rejectedTextId: String,
    ): String {
        check(config?.get("starterStoryBanditEnabled", false) == true) { "Starter story bandit is off" }
        return FallbackStoryQuery(language, true, pollGenres, segment, setOf(rejectedTextId), null, 0).find()
    }
}
