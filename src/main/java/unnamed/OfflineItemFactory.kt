/*
 * Binds DownloadedStoryStorage as the type argument of TypeCapture, and the Int constructor
 * ignores its argument.
 */
package unnamed

import fenbenor.me.offline.DownloadedStoryStorage

class OfflineItemFactory() : TypeCapture<DownloadedStoryStorage>() {
    constructor(i: Int) : this()
}
