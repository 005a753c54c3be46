package unnamed

import android.content.RestrictionsManager

/**
 * Provides [RestrictionsManager].
 */
class RestrictionsManagerProvider : AbstractTask<RestrictionsManager>()
