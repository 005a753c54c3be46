package unnamed

import android.content.Context
import android.util.Log
import androidx.collection.ArraySet
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import android.app.Application

/** The downloadable emoji font that App asks Google Play services' font provider for. */
class FontRequestSpec(certificates: Int) {
    val request: FontRequest = FontRequest(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        "emojicompat-emoji-font",
        certificates
    )
}

/** The callbacks that a configuration hands to EmojiCompat. */
typealias CallbackSet = ArraySet<EmojiCompat.InitCallback>

/**
 * EmojiCompat's configuration for a downloadable font. [initCallbacks] are registered with the
 * configuration when EmojiCompat is created from it.
 */
class EmojiConfig(context: Context, spec: FontRequestSpec) : FontRequestEmojiCompatConfig(context, spec.request) {
    var replaceAll: Boolean = false
        set(value) {
            field = value
            setReplaceAll(value)
        }

    var initCallbacks: Set<EmojiCompat.InitCallback>? = null
}

/** Logs the end of EmojiCompat's font loading under the application's tag. */
class EmojiInitCallback(private val app: Application) : EmojiCompat.InitCallback() {
    private val tag = "Application"

    override fun onInitialized() {
        Log.i(tag, "EmojiCompat initialized")
    }

    override fun onFailed(throwable: Throwable?) {
        Log.e(tag, "EmojiCompat initialization failed", throwable)
    }
}

/** The process's one EmojiCompat, made from App's configuration. */
class EmojiCompatHolder(config: EmojiConfig) {
    val compat: EmojiCompat

    init {
        config.initCallbacks?.forEach { config.registerInitCallback(it) }
        compat = EmojiCompat.init(config)
    }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: EmojiCompatHolder? = null
    }
}
