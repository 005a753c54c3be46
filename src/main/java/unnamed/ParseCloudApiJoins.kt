package unnamed

import com.parse.ParseException
import fenbenor.me.core.AppError
import fenbenor.me.core.OtherError

/** ParseCloudApi's names for the cloud calls' failures. */
object CoroutineExceptions {
    /** A Parse failure as the app's error: a lost connection is a NetworkError, the rest OtherError. */
    fun wrapParseException(exception: ParseException): Throwable = ParseToAppMapper.mapException(exception)

    /** An app error stays as it is, a Parse failure is mapped, anything else becomes OtherError. */
    fun wrapFailure(failure: Exception): Throwable =
        when (failure) {
            is AppError -> failure
            is ParseException -> ParseToAppMapper.mapException(failure)
            else -> OtherError(failure)
        }
}

/** A cloud request that can't be made (no ready user, a reset account) fails with IllegalStateException. */
object CloudFailures {
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}

/** A search request that breaks its own rule (an empty query, a too short suggestion) fails with IllegalArgumentException. */
fun LogHolder.fail(message: String) {
    throw IllegalArgumentException(message)
}

/** The story formats the backend is told this app can show (Story.contentTypes). */
typealias SupportedContentType = ChatType

/** A tracked search event is the search click that the view model records. */
typealias SearchTrackEvent = SearchClick

/** What a tracked search event is about; its value is sent as targetType. */
data class SearchTargetType(val value: String) {
    companion object {
        val STORY = SearchTargetType("story")
    }
}

/** The kind of a tracked search event; its value is sent as kind. */
data class SearchClickKind(val value: String)

/** The fields every search call sends, and the story formats a search may ask for. */
data class SearchRequestBuilder(
    val lang: String,
    val customAppType: String?,
    val sessionId: String?,
    val contentTypes: List<SupportedContentType> = Story.contentTypes.asList(),
) {
    /** lang, then customAppType and sessionId unless blank (blank ones are left out, not sent empty). */
    fun toSearchBaseParams(): Map<String, Any?> =
        buildMap {
            put("lang", lang)
            customAppType?.takeUnless { it.isBlank() }?.let { put("customAppType", it) }
            sessionId?.takeUnless { it.isBlank() }?.let { put("sessionId", it) }
        }
}

/** The first [max] characters of the string, or all of it when shorter. */
fun String.clipTo(max: Int): String = if (length <= max) this else substring(0, max)

/**
 * After an invalid session token: recovers the server session of [userId] when it is still the
 * signed-in user and has none (AccountDeletionManager.recoverSessionIfNeeded).
 */
@Suppress("UnusedReceiverParameter")
fun fenbenor.me.services.AccountSession.recoverLoggedInUser(userId: String) {
    fenbenor.me.services.AccountDeletionManager.recoverSessionIfNeeded(userId)
}
