package unnamed

/**
 * The server side of the progress worker (UserProgressBackground): the "notifications" feed in the user's language
 * (ParseCloudApi.fetchNotifications), the messages that the worker stores ahead of the last story's messages for the
 * story notifications.
 */
object ProgressHistoryApi {
    /** The feed in [language]; null while the language is unknown, which the worker retries later. */
    suspend fun fetchHistory(language: String?): Any? = language?.let { ParseCloudApi.fetchNotifications(it) }
}
