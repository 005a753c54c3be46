/*
 * Specializes BaseAdapter2 for DownloadedStoryStorage; the Int constructor delegates to the empty
 * one.
 */
package unnamed

import fenbenor.me.offline.DownloadedStoryStorage

class OfflineHolder() : BaseAdapter2<DownloadedStoryStorage>() {
    constructor(i: Int) : this()
}
