package unnamed

import com.google.gson.Gson
import com.parse.ParseConfig
import fenbenor.me.entities.Cover
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

/**
 * The remote config's process-wide state, which RemoteConfigManager2 loads and reads: the config
 * last fetched, whether it is ready, the callbacks waiting for it and the locks of its loads; and
 * the artwork setting that the catalog filters its covers by.
 */
object ArtworkCompanion {
    @Volatile
    var isReady = false

    @Volatile
    var parseConfig: ParseConfig? = null

    @Volatile
    var initStarted = false

    val gson = Gson()

    /** Held across a whole load, suspensions included. */
    val loadLock = Mutex()
    val initLock = Mutex()

    /** Run once when the config is next ready. */
    val pendingCallbacks = ArrayList<() -> Unit>()

    /** Run on each config notification, by name. */
    val listeners = LinkedHashMap<String, () -> Unit>()

    /** The product ids used when the config has none, and who is told the ids on each notification. */
    var productIds: JSONObject? = null
    val productIdListeners = ArrayList<(JSONObject?) -> Unit>()

    val settings = ArtworkSettings()

    /** The config's "AndroidVersionsInReview", kept as last loaded. */
    val androidVersions = AndroidVersionsInReview()
}

class AndroidVersionsInReview {
    @Volatile
    var versions: JSONObject? = null

    fun update(json: JSONObject?) {
        versions = json
    }
}

/** Whether cover artwork is shown; on until something turns it off. */
class ArtworkSettings {
    val enabled = MutableStateFlow(true)
}

/**
 * With artwork on every cover is shown; with it off a cover shows only where it has a title to
 * stand in for its image.
 */
fun isCoverVisible(cover: Cover, artworkEnabled: Boolean): Boolean = artworkEnabled || !cover.title.isNullOrBlank()
