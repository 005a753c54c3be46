package fenbenor.me.offline

/** The downloaded stories' storage under the name the reader's story load (StatefulSuspendLambda) gives it. */
typealias OfflineRepository = DownloadedStoryStorage
