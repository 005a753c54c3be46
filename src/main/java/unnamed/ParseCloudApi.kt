package unnamed

import com.android.billingclient.api.Purchase
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.boltsinternal.Continuation
import com.parse.boltsinternal.Task
import java.sql.Timestamp
import java.util.Date
import java.util.concurrent.CancellationException
import fenbenor.me.core.OtherError
import fenbenor.me.entities.search.SearchFilters
import fenbenor.me.services.AccountSession

/**
 * Typed wrappers around the backend cloud functions.
 */
object ParseCloudApi {

    /**
     * Passes [message] to [sink], ignoring any failure so that logging never affects the caller.
     */
    fun invokeSafely(message: String, sink: (String) -> Unit) {
        runCatching { sink(message) }
    }

    /**
     * Calls a Cloud Function in the background and hands its result and error to [callback] on
     * the UI thread.
     */
    fun runSearchPCloudFunctionInBackground(
        functionName: String,
        params: Map<String, Any?>,
        callback: (Any?, Exception?) -> Unit,
    ) {
        AppLogger.log("PCloud", "calling: $functionName, with data: $params")
        // This path does no ready-user check and no session recovery. The callback runs on the UI
        // thread.
        ParseCloud.callFunctionInBackground<Any?>(functionName, params)
            .continueWith(
                Continuation<Any?, Unit> { task -> callback(task.result, task.error) },
                Task.UI_THREAD_EXECUTOR,
            )
    }

    /**
     * Counts items for the search-results log, best-effort and shape-tolerant: missing or
     * unexpected response shapes simply yield no count rather than throwing.
     */
    fun countSearchResults(result: Any?, sourceTag: String): Int? {
        // A result that is not a map gives no count, even for a known tag.
        val map = result as? Map<*, *> ?: return null
        return when (sourceTag) {
            "searchV3" -> {
                val grouped = listOf("stories", "categories", "authors")
                    .sumOf { (map[it] as? Collection<*>)?.size ?: 0 }
                // For example, 3 stories, 0 categories, 2 authors and a bestMatch map give 6. A
                // missing or non-collection group counts as 0.
                grouped + if (map["bestMatch"] is Map<*, *>) 1 else 0
            }
            "searchV3Trending" -> (map["items"] as? Collection<*>)?.size
            "searchV3Suggest" -> (map["suggestions"] as? Collection<*>)?.size
            else -> null
        }
    }

    /**
     * Builds the single-line structured search log. Only the function name, outcome, latency, an
     * optional result count and an exception class are included — never query text, payload or
     * response content.
     */
    fun buildSearchLog(
        functionName: String,
        outcome: String,
        elapsedNanos: Long,
        resultCount: Int? = null,
        errorClass: String? = null,
    ): String = buildString {
        append("search function=").append(functionName)
        append(" outcome=").append(outcome)
        // A negative elapsed time is clamped to 0. Integer division truncates, so 1_999_999 ns
        // logs as latencyMs=1.
        append(" latencyMs=").append((if (elapsedNanos < 0) 0L else elapsedNanos) / 1_000_000L)
        if (resultCount != null) append(" count=").append(resultCount)
        if (errorClass != null) append(" errorClass=").append(errorClass)
    }

    /**
     * Sends a `searchV3Track` event in the background. Events with blank text, or with a
     * non-story target and no target name, are skipped.
     */
    fun trackSearch(context: SearchRequestBuilder, event: SearchTrackEvent) {
        val text = event.text
        val targetType = event.targetType
        // The params are built inside run so that a rejected event yields null and returns before
        // any network call or log line.
        val params = run {
            if (text.isBlank()) return@run null
            val targetName = event.targetName?.takeUnless { it.isBlank() }
            // A STORY target may have no name. Every other target type needs a non-blank
            // targetName.
            if (targetType != SearchTargetType.STORY && targetName == null) return@run null
            buildMap<String, Any?> {
                // These are the same base fields searchTrending sends. Blank customAppType or
                // sessionId is omitted, not sent empty.
                putAll(buildMap<String, Any?> {
                    put("lang", context.lang)
                    context.customAppType?.takeUnless { it.isBlank() }?.let { put("customAppType", it) }
                    context.sessionId?.takeUnless { it.isBlank() }?.let { put("sessionId", it) }
                })
                put("kind", event.kind.value)
                put("text", text)
                put("targetType", targetType.value)
                event.targetId?.takeUnless { it.isBlank() }?.let { put("targetId", it) }
                if (targetName != null) put("targetName", targetName)
                event.targetDoc?.takeUnless { it.isBlank() }?.let { put("targetDoc", it) }
            }
        } ?: return
        // The same clock feeds both log paths. Elapsed time runs from before the call is issued
        // until the UI-thread callback fires.
        val clock: () -> Long = { System.nanoTime() }
        val sink: (String) -> Unit = { line -> AppLogger.log("PCloud", line) }
        val start = clock()
        try {
            // This try only sees failures raised while starting the call. Failures of the call
            // itself arrive in the callback as error.
            runSearchPCloudFunctionInBackground("searchV3Track", params) { _: Any?, error: Exception? ->
                invokeSafely(
                    buildSearchLog(
                        functionName = "searchV3Track",
                        outcome = if (error == null) "success" else "failure",
                        elapsedNanos = clock() - start,
                        errorClass = error?.javaClass?.simpleName,
                    ),
                    sink,
                )
            }
        } catch (failure: Exception) {
            // A tracking error must never affect anything upstream.
            invokeSafely(
                buildSearchLog(
                    functionName = "searchV3Track",
                    outcome = "failure",
                    elapsedNanos = clock() - start,
                    errorClass = failure.javaClass.simpleName,
                ),
                sink,
            )
        }
    }

    /**
     * Verifies the email OTP. Parse failures are rethrown through
     * [CoroutineExceptions.wrapParseException].
     */
    suspend fun verifyEmailOtp(email: String, code: String) {
        try {
            runCloudFunction(
                "verifyEmailOTP",
                mapOf("email" to email, "otp" to code)
            )
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Calls a Cloud Function for the ready user, recovering the session and retrying once after
     * an invalid session token.
     */
    suspend fun runCloudFunction(functionName: String, params: Map<String, Any?>): Any? {
        // The user id is captured before the call, so recovery targets the user who made the
        // request.
        val session = AccountSession.currentUserId()
        if (session != null) {
            return runWithRetry(
                functionName = functionName,
                params = params,
                function = this::runPCloudFunction,
                recoverSession = {
                    handleInvalidSession(session) { user -> AccountSession.recoverLoggedInUser(user) }
                },
                log = { message -> AppLogger.log("PCloud", message) },
                logError = { message, error -> AppLogger.log("PCloud", "$message: $error") },
            )
        }
        // If fail returns instead of throwing, the caller gets null and the function is never
        // called.
        CloudFailures.fail("Cloud request has no ready user")
        return null
    }

    private suspend fun runPCloudFunction(functionName: String, params: Map<String, Any?>): Any? =
        ParseCloud.callFunctionInBackground<Any?>(functionName, params).await()

    /**
     * Calls [function] and, after an invalid-session error, runs [recoverSession] before one
     * retry.
     */
    suspend fun runWithRetry(
        functionName: String,
        params: Map<String, Any?>,
        function: suspend (String, Map<String, Any?>) -> Any?,
        recoverSession: suspend () -> Unit,
        log: (String) -> Unit,
        logError: (String, Throwable) -> Unit,
    ): Any? {
        log("calling: $functionName, with data: $params")

        return try {
            function(functionName, params).also {
                log("$functionName called, result: $it")
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (exception: ParseException) {
            logError("$functionName error result", exception)
            if (exception.code != ParseException.INVALID_SESSION_TOKEN) {
                throw CoroutineExceptions.wrapParseException(exception)
            }

            log("Session token is invalid, recovering user session")
            // Recovery must finish before the retry so the second call uses the recovered session.
            recoverSession()

            // There is exactly one retry. Any failure on it, including a second invalid session,
            // goes through wrapFailure and not wrapParseException.
            try {
                function(functionName, params).also {
                    log("$functionName retry called, result: $it")
                }
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (failure: Exception) {
                throw CoroutineExceptions.wrapFailure(failure)
            }
        } catch (failure: Exception) {
            throw CoroutineExceptions.wrapFailure(failure)
        }
    }

    /**
     * Calls a read-only search Cloud Function for the ready user and emits one content-free
     * timing log line for it.
     */
    suspend fun runSearchFunction(
        functionName: String,
        params: Map<String, Any?>,
    ): Any? {
        val session = AccountSession.currentUserId()
        if (session != null) {
            return runSearchTimed(
                functionName,
                params,
                this::runPCloudFunction,
                { handleInvalidSession(session) { user -> AccountSession.recoverLoggedInUser(user) } },
                { System.nanoTime() },
                { line -> AppLogger.log("PCloud", line) },
            )
        }
        CloudFailures.fail("Search request has no ready user")
        return null
    }

    /**
     * Runs [function] under a latency timer and emits a single content-free search log entry.
     */
    suspend fun runSearchTimed(
        functionName: String,
        params: Map<String, Any?>,
        function: suspend (String, Map<String, Any?>) -> Any?,
        recoverSession: suspend () -> Unit,
        clock: () -> Long,
        sink: (String) -> Unit,
    ): Any? {
        val start = clock()
        return try {
            // No-op loggers keep runWithRetry from logging the params and result, so the search
            // log stays content-free.
            runWithRetry(functionName, params, function, recoverSession, {}, { _, _ -> }).also { result ->
                val elapsed = clock() - start
                // functionName doubles as the count tag, so only searchV3, searchV3Trending and
                // searchV3Suggest get a count.
                invokeSafely(buildSearchLog(functionName, "success", elapsed, countSearchResults(result, functionName)), sink)
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            val elapsed = clock() - start
            invokeSafely(
                buildSearchLog(functionName, "failure", elapsed, errorClass = failure.javaClass.simpleName),
                sink,
            )
            // The original failure is rethrown unwrapped after the one failure line is logged.
            throw failure
        }
    }

    /**
     * Returns current password-set state from cloud.
     *
     * @throws OtherError when the response is not a map.
     */
    suspend fun getPasswordStatus(): PasswordStatusResult {
        try {
            val response = runCloudFunction("checkPasswordStatus", emptyMap())
            val payload = response as? Map<*, *> ?: throw OtherError(null)
            return PasswordStatusResult(
                payload["isPasswordSet"] as? Boolean ?: false,
            )
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Checks whether user already exists in backend.
     *
     * @throws OtherError when the response is not a map.
     */
    suspend fun checkUserExists(email: String): UserExistsResult {
        try {
            val response = runCloudFunction("checkUser", mapOf("login" to email))
            val payload = response as? Map<*, *> ?: throw OtherError(null)
            val found = payload["found"] as? Boolean ?: false
            // canRegister stays null when absent, while found defaults to false.
            val canRegister = payload["canRegister"] as? Boolean
            return UserExistsResult(
                canRegister,
                found,
            )
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Fetches a catalog page. A null [section] falls back to `rec-sys`; an [author] asks for that author's covers.
     */
    suspend fun fetchCatalog(
        section: String?,
        page: Int,
        locale: String,
        userProperties: LinkedHashMap<String, String>?,
        author: String? = null,
    ): List<Any?> {
        val params = mutableMapOf<String, Any>(
            "lang" to locale,
            "supportedContentType" to Story.contentTypes.map(SupportedContentType::toString),
            "page" to if (page < 1) DEFAULT_PAGE else page,
            "limit" to DEFAULT_PAGE_SIZE,
            "version" to DEFAULT_VERSION,
            "section" to (section ?: DEFAULT_SECTION),
            "acceptAdultContent" to (userProperties?.get("age_bin") == "18+ years"),
        )

        if (userProperties != null) {
            params["userProperties"] = userProperties
        }
        if (author != null) params["author"] = author

        // The single cloud result is wrapped in a one-element list, and a null result becomes
        // listOf(null).
        return listOf(runCloudFunction("catalog", params))
    }

    /**
     * Fetches homepage sections.
     */
    suspend fun fetchSections(locale: String, userProperties: LinkedHashMap<String, String>?): Any? {
        val params = mutableMapOf<String, Any>(
            "lang" to locale,
            "supportedContentType" to Story.contentTypes.map(SupportedContentType::toString),
            "acceptAdultContent" to (userProperties?.get("age_bin") == "18+ years"),
        )

        return runCloudFunction("sections", params)
    }

    /**
     * Fetches the story with the given id in the current language.
     */
    suspend fun fetchStories(storyIds: String): ArrayList<*> {
        val locale = AccountSession.currentLanguage()
        val params = mutableMapOf<String, Any?>(
            "storyIds" to listOf(storyIds), "lang" to locale,
            "withChapters" to false, "acceptAdultContent" to true,
            "supportedContentType" to Story.contentTypes.map(SupportedContentType::toString),
        )

        // Throws if the result is null or not an ArrayList.
        return runCloudFunction("stories", params)
                as ArrayList<*>
    }

    /**
     * Fetches notifications feed.
     */
    suspend fun fetchNotifications(locale: String): Any? =
        runCloudFunction("notifications", mutableMapOf("lang" to locale))

    /**
     * Runs a `searchV3` query. The optional filters and content-type set map to the backend's
     * short keys. `text` is trimmed and length-clipped before the network.
     */
    suspend fun searchStories(
        context: SearchRequestBuilder,
        query: String,
        filters: SearchFilters,
    ): Any? {
        // The query is trimmed before clipping, so leading spaces do not use up the
        // MAX_QUERY_LENGTH (30) budget. An all-whitespace query is rejected.
        val text = query.trim().clipTo(MAX_QUERY_LENGTH)
        if (text.isEmpty()) {
            LogHolder.fail("Search query must not be empty")
            return null
        }

        // This copies the base params into an insertion-ordered map. The keys added below can
        // overwrite base keys of the same name.
        val params = LinkedHashMap<String, Any?>(context.toSearchBaseParams())
        params["text"] = text
        val sort = filters.sort
        val completion = filters.audioDurationBucket
        // RELEVANCE is sent by omitting sort.
        if (sort != SortOrder.RELEVANCE) {
            params["sort"] = sort.value
        }
        // Only selected content types that the context also lists are sent.
        val contentTypes = filters.contentTypes.intersect(context.contentTypes.toSet())
        if (contentTypes.isNotEmpty()) {
            // Names are sorted so the same selection always produces the same list order.
            params["ct"] = contentTypes.sortedWith(compareBy<SupportedContentType> { it.name }).map { it.name }
        }
        filters.episodeBucket?.let { params["eb"] = it.value }
        filters.editedBucket?.let { params["edb"] = it.value }
        filters.completion?.let { params["cont"] = it.value }
        if (completion != null) {
            // dmin and dmax are sent as Double whatever numeric type the bounds have.
            completion.min?.let { params["dmin"] = it.toDouble() }
        }
        if (completion != null) {
            completion.max?.let { params["dmax"] = it.toDouble() }
        }

        return runSearchFunction("searchV3", params)
    }

    /**
     * Runs a `searchV3Suggest` query, trimmed and clipped. Queries shorter than
     * [MIN_SUGGESTION_QUERY_LENGTH] are rejected.
     */
    suspend fun searchSuggestions(context: SearchRequestBuilder, query: String): Any? {
        val text = query.trim().clipTo(MAX_QUERY_LENGTH)
        // The length is checked after trimming and clipping, so " a " is rejected.
        if (text.length < MIN_SUGGESTION_QUERY_LENGTH) {
            LogHolder.fail("Search suggestions require at least 2 characters")
            return null
        }
        // The "text" pair overrides any "text" key already in the base params.
        return runSearchFunction("searchV3Suggest", context.toSearchBaseParams() + ("text" to text))
    }

    /**
     * Runs a `searchV3Trending` request with the shared base fields and a limit.
     */
    suspend fun searchTrending(context: SearchRequestBuilder): Any? {
        val baseParams = buildMap<String, Any?> {
            put("lang", context.lang)
            context.customAppType?.takeUnless { it.isBlank() }?.let { put("customAppType", it) }
            context.sessionId?.takeUnless { it.isBlank() }?.let { put("sessionId", it) }
        }
        return runSearchFunction("searchV3Trending", baseParams + ("limit" to TRENDING_LIMIT))
    }

    /**
     * Fetches generic carousel shelves; a null result is reported through
     * [SwitchDispatcher.throwUnchecked].
     */
    suspend fun fetchShelves(locale: String, userProperties: LinkedHashMap<String, String>?): Any? {
        val params = mutableMapOf<String, Any>(
            "lang" to locale,
            "supportedContentType" to Story.contentTypes.map(SupportedContentType::toString),
            "acceptAdultContent" to (userProperties?.get("age_bin") == "18+ years"),
        )

        val result = runCloudFunction("shelves", params)
        if (result != null) {
            return result
        }
        // If throwUnchecked returns, the caller gets null.
        SwitchDispatcher.throwUnchecked("Response from 'shelves' is null")
        return null
    }

    /**
     * Fetches playable video link for one episode.
     *
     * @throws OtherError when the response has no link.
     */
    suspend fun fetchEpisodeLink(storyId: String, episodeId: String): String {
        try {
            val response = runCloudFunction("video", mapOf("storyId" to storyId, "episodeId" to episodeId))
            return (response as? Map<*, *>)?.get("link") as? String
                ?: throw OtherError(null)
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Fetches one representative video link for a story.
     *
     * @throws OtherError when the response has no link.
     */
    suspend fun fetchStoryLink(storyId: String): String {
        try {
            val response = runCloudFunction("video", mapOf("storyId" to storyId))
            return (response as? Map<*, *>)?.get("link") as? String
                ?: throw OtherError(null)
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Toggles like state for a story.
     */
    suspend fun setStoryLiked(storyId: String, isLiked: Boolean): Map<*, *> {
        val params = "storyId" to storyId
        val isLikedKey = "isLiked"
        // The flag sent is the opposite of isLiked.
        val isLikedValue = isLikedKey to (isLiked.not())
        val arr = arrayOf(
            params,
            isLikedValue
        )
        // Throws if the result is not a map.
        return runCloudFunction("likeStory", mapOf(
            *arr
        )) as Map<*, *>
    }

    /**
     * Calls the `migrateUser` cloud function for [userId] and waits for it to finish.
     */
    suspend fun migrateUser(userId: String) {
        try {
            val task = ParseCloud.callFunctionInBackground<Any?>(
                "migrateUser", mapOf("userId" to userId)
            )
            // This bypasses runCloudFunction, so it needs no ready user, gets no invalid-session
            // retry and is not logged.
            task.await()
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Toggles read-later state for a story.
     */
    suspend fun setReadLater(storyId: String, isReadLater: Boolean): Map<*, *> {
        val storyIdPair = "storyId" to storyId
        // The flag sent is the opposite of isReadLater.
        val readLaterPair = "isReadLater" to isReadLater.not()
        val result = runCloudFunction("readLaterStory", mapOf(storyIdPair, readLaterPair))
        // Throws if the result is null or not a map.
        return result as Map<*, *>
    }

    /**
     * Requests a password reset for the given login (email/username).
     *
     * @throws OtherError when the response lacks the expected `email`.
     */
    suspend fun requestPasswordReset(login: String): PasswordResetRequestResult {
        val response = runCloudFunction("requestPasswordReset", mapOf("login" to login))
        val payload = response as? Map<*, *> ?: throw OtherError(null)
        return PasswordResetRequestResult(
            payload["email"] as? String ?: throw OtherError(null),
        )
    }

    /**
     * Runs [recover] for [session] and then reports that the account was reset.
     */
    suspend fun handleInvalidSession(session: String, recover: suspend (String) -> Unit) {
        // Recovery runs first. The account-reset failure is reported only after recover completes.
        recover(session)
        CloudFailures.fail("Cloud request account was reset after an invalid session")
    }

    /**
     * Sends an OTP to [email].
     */
    suspend fun sendEmailOtp(email: String) {
        try {
            runCloudFunction("sendEmailOTP", mapOf("email" to email))
        } catch (exception: ParseException) {
            throw CoroutineExceptions.wrapParseException(exception)
        }
    }

    /**
     * Uploads one purchase receipt.
     */
    suspend fun saveReceipt(
        purchase: Purchase,
        gaid: String,
        installationTimestamp: Long,
    ): Any? {
        // Insertion-ordered maps keep the receipt fields in the order written here.
        val receiptData = linkedMapOf<String, Any?>(
            "data" to purchase.originalJson,
            "signature" to purchase.signature,
        )
        val params = linkedMapOf<String, Any?>(
            "receiptData" to receiptData,
            "gaid" to gaid,
            "appId" to "app.example",
            "installationDate" to Date(Timestamp(installationTimestamp).time),
        )

        return runCloudFunction("saveReceipt", params)
    }

    private const val DEFAULT_PAGE_SIZE = 20
    private const val DEFAULT_VERSION = 5
    private const val DEFAULT_SECTION = "rec-sys"
    private const val DEFAULT_PAGE = 1
    private const val MIN_SUGGESTION_QUERY_LENGTH = 2
    private const val TRENDING_LIMIT = 10
    private const val MAX_QUERY_LENGTH = 30

}
