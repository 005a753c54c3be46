package unnamed

import android.media.tv.TvInputManager

/**
 * Type token for TvInputManager, so Kodein can match bindings at runtime.
 */
class TvInputManagerTypeToken : TypeReference<TvInputManager>()
