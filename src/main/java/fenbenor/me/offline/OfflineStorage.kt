package fenbenor.me.offline

/** The downloaded stories' storage under the name the reader's loader gives it (ReadersViewModel hands it in). */
typealias OfflineStorage = DownloadedStoryStorage
