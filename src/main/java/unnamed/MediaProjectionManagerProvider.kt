/*
 * A MediaProjectionManager-typed subclass of AbstractTask with no members of its own.
 */
package unnamed

import android.media.projection.MediaProjectionManager

class MediaProjectionManagerProvider : AbstractTask<MediaProjectionManager>() {
}
