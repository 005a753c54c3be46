/*
 * Declares an empty class fixing AbstractTask's type argument to DownloadedStoryStorage.
 */
package fenbenor.me

import unnamed.AbstractTask
import fenbenor.me.offline.DownloadedStoryStorage

class MainActivityDownloadedStoryStorageTypeToken : AbstractTask<DownloadedStoryStorage>()
