package unnamed

import android.graphics.Rect

/** A tracked row and where it is on the screen. */
class VisibleItem(@JvmField val descriptor: SearchVisibilityDescriptor, @JvmField val rect: Rect)
