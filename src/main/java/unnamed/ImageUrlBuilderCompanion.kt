package unnamed

import android.net.Uri

/**
 * ConfigLanguageHelper's and ImageLoader's name for the remote config's process-wide state; the
 * state itself is ArtworkCompanion's, which RemoteConfigManager2 loads and reads.
 */
class ImageUrlBuilderCompanion {
    companion object {
        var isReady by ArtworkCompanion::isReady
        var config by ArtworkCompanion::parseConfig
        var isInitialized by ArtworkCompanion::initStarted
        val gson get() = ArtworkCompanion.gson
        val ioMutex get() = ArtworkCompanion.initLock
        val pendingStarts get() = ArtworkCompanion.pendingCallbacks
        val pendingNamed get() = ArtworkCompanion.listeners
    }
}

/** The config's image proxy base, or null where the config names none. */
data class ImageProxyResult(val uri: Uri?)

typealias ProxyUri = ImageProxyResult
