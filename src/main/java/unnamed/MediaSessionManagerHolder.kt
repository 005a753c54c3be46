/*
 * Specializes AbstractTask for MediaSessionManager and adds no members.
 */
package unnamed

import android.media.session.MediaSessionManager

class MediaSessionManagerHolder : AbstractTask<MediaSessionManager>()
