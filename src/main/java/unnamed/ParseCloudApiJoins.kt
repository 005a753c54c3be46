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

    /**
     * FontSizeMeasurer's sample measure, ui-text's `Paragraph` of [text] (no ellipsis); [mask] is
     * the compiled default mask (32: no span styles, 64: no placeholders, 128: unlimited lines).
     */
    @JvmStatic
    fun measure(
        text: String,
        style: androidx.compose.ui.text.TextStyle,
        constraints: Long,
        density: androidx.compose.ui.unit.Density,
        fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver,
        spanStyles: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.SpanStyle>>?,
        maxLines: Int,
        mask: Int,
    ): androidx.compose.ui.text.Paragraph =
        androidx.compose.ui.text.Paragraph(
            text = text,
            style = style,
            constraints = androidx.compose.ui.unit.Constraints(constraints),
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            spanStyles = if (mask and 32 != 0 || spanStyles == null) emptyList() else spanStyles,
            placeholders = emptyList(),
            maxLines = if (mask and 128 != 0) Int.MAX_VALUE else maxLines,
            ellipsis = false,
        )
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
    /** SearchViewModel builds its requests from the search identity (SearchRequest.forIdentity). */
    companion object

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

/*
 * The search filters as searchV3 sends them. The backend's wire value of each constant is not in the
 * tree, so the constant's name is sent; the audio duration bucket (ParseCloudApi's "completion") is
 * sent as its bounds, the numbers of the labels AppUtils.buildFilterParams gives it (0-1 ... 14+).
 */
val SearchSort.value: String get() = name
val EpisodeBucket.value: String get() = name
val EditedBucket.value: String get() = name
val CompletionFilter.value: String get() = name

val AudioDurationBucket.min: Int?
    get() = when (this) {
        AudioDurationBucket.UNDER_ONE -> 0
        AudioDurationBucket.ONE_THREE -> 1
        AudioDurationBucket.THREE_SIX -> 3
        AudioDurationBucket.SIX_FOURTEEN -> 6
        AudioDurationBucket.FOURTEEN_PLUS -> 14
    }

val AudioDurationBucket.max: Int?
    get() = when (this) {
        AudioDurationBucket.UNDER_ONE -> 1
        AudioDurationBucket.ONE_THREE -> 3
        AudioDurationBucket.THREE_SIX -> 6
        AudioDurationBucket.SIX_FOURTEEN -> 14
        AudioDurationBucket.FOURTEEN_PLUS -> null
    }
