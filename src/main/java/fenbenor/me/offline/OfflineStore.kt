package fenbenor.me.offline

/** The downloaded stories as the catalog counts them (their ids), read from the one download storage. */
class OfflineStore(private val storage: DownloadedStoryStorage) {
    suspend fun getDownloadedStories(): List<String> = storage.listStories().keys.toList()
}
