package unnamed

import android.media.tv.TvInputManager
import org.kodein.type.TypeReference

/**
 * Type token for TvInputManager, so Kodein can match bindings at runtime.
 */
class TvInputManagerTypeToken : TypeReference<TvInputManager>()
