/*
 * Each constructor fixes a case number and puts its arguments into the shared target, subject and
 * owner slots, which invoke casts back according to the case. Case 0 initializes a guest session
 * service and then waits on a timeout and its release. Case 1 checks a pending guest name,
 * resolves the session, clears the guest and returns the user's object id. Case 2 loads search
 * recommendations, case 3 reports a gesture start and sends the event, and any other case replaces
 * a stored timeout. The duration is read per case as a timeout length, a value for clearGuest or
 * isCurrent, or a gesture position.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

// One suspend body per task kind; `case` selects which one runs.
class ScreenTaskCoroutine private constructor(
    private val case: Int,
    private val duration: Long,
    private val target: Any?,
    private val subject: Any?,
    private val owner: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Selects case 1 and keeps the context in target so that finish can receive it.
     */
    constructor(duration: Long, context: Context) : this(1, duration, context, null, null)

    /**
     * Selects case 2, with the query in target and the loader in subject.
     */
    constructor(loader: SearchRecommendationsLoader, query: SearchQuery, duration: Long) :
        this(2, duration, query, loader, null)

    /**
     * Selects case 3, with the event in target, the channel in subject and the handler in owner.
     */
    constructor(handler: GestureHandler, duration: Long, channel: GestureChannel, event: GestureEvent) :
        this(3, duration, event, channel, handler)

    /**
     * With case 0 the subject must be a GuestSessionService and the disposable must be non-null.
     * With any case other than 0 to 3 the subject must be a StateHolder<Timeout?> and the
     * disposable may be null.
     */
    constructor(subject: Any, duration: Long, disposable: Disposable?, case: Int) :
        this(case, duration, disposable, subject, null)

    /**
     * Only case 1 reads the input. Every other case works from the fields and returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        when (case) {
            0 -> {
                val disposable = target as Disposable

                val preparedService = subject as GuestSessionService
                // The service is initialized before either wait. The disposable then waits on the
                // timeout first and on its release second.
                preparedService.initialize()

                val timeout = Timeout(duration)
                val release = TimeoutRelease(timeout)
                disposable.wait(timeout)
                disposable.wait(release)
                return Unit
            }

            1 -> {
                // The input must be a String, and it is compared with the stored guest's name.
                val password = input as String

                val guestStore = AccountSession.guestStore()
                val guestRead = guestStore.readSuspend()
                // A missing guest record also fails this check, because a null name never equals
                // the non-null input. error throws IllegalStateException, so nothing below runs.
                if (guestRead?.name != password) {
                    error("Pending guest credentials are unavailable")
                }

                val parseUser = AccountSession.sessionResolver.resolve()

                // The session is resolved before the guest is cleared and before finish receives
                // the context. The resolved user's objectId is the return value.
                AccountSession.clearGuest(duration)

                val context = target as Context

                AccountSession.finish(context)
                return parseUser.objectId
            }

            2 -> {
                val searchQuery = target as SearchQuery
                val loader = subject as SearchRecommendationsLoader
                val analytics = loader.analytics
                val cache = loader.recommendationsCache

                try {
                    // Eligibility is read once, and each of its three outcomes is handled
                    // separately.
                    when (loader.checkEligibility(searchQuery)) {
                        RecommendationsEligibility.ELIGIBLE -> {
                            // isCurrent is checked again before every visible effect. A query that
                            // stopped being current therefore returns without showing, caching or
                            // flagging anything.
                            if (!loader.isCurrent(searchQuery, duration)) return Unit
                            val filter = loader.coverFilter(searchQuery)
                            // Cached covers are filtered and tagged with analytics only when
                            // analytics is non-null. They are shown early only if at least one
                            // remains.
                            val cachedCovers = SearchRecommendationsLoader
                                .applyFilter(cache.get(searchQuery), filter)
                                .map { cover -> if (analytics != null) cover.withAnalytics(analytics) else cover }
                            if (!loader.isCurrent(searchQuery, duration)) return Unit
                            if (cachedCovers.isNotEmpty()) {
                                loader.showRecommendations(cachedCovers)
                            }

                            // Fetches page 1 with the "rec-sys" argument. Null items are treated
                            // as an empty list.
                            val page = loader.feedSource.fetchPage(1, "rec-sys")
                            val items = page.items ?: emptyList()
                            if (!loader.isCurrent(searchQuery, duration)) return Unit
                            // The cache keeps the unfiltered items, and the filter is applied
                            // again on every read.
                            cache.put(searchQuery, items)
                            val covers = SearchRecommendationsLoader
                                .applyFilter(items, filter)
                                .map { cover -> if (analytics != null) cover.withAnalytics(analytics) else cover }
                            if (!loader.isCurrent(searchQuery, duration)) return Unit
                            // recommendationsLoaded is set only here and in the INELIGIBLE branch.
                            // Unavailable eligibility and failures leave it unchanged.
                            loader.recommendationsLoaded = true
                            loader.showRecommendations(covers)
                        }

                        RecommendationsEligibility.INELIGIBLE -> {
                            if (!loader.isCurrent(searchQuery, duration)) return Unit
                            loader.recommendationsLoaded = true
                            return Unit
                        }

                        RecommendationsEligibility.UNAVAILABLE -> {
                            if (loader.isCurrent(searchQuery, duration)) {
                                SearchRecommendationsLoader.logWarning(
                                    "Search recommendations eligibility unavailable; will retry"
                                )
                            }
                            return Unit
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it propagates instead of being swallowed by the
                    // Throwable catch below.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure is swallowed and is logged only while the query is still
                    // current.
                    if (loader.isCurrent(searchQuery, duration)) {
                        SearchRecommendationsLoader.logWarning("Search recommendations request failed")
                    }
                }
                return Unit
            }

            3 -> {
                val handler = owner as GestureHandler
                // When onGestureStart is null the callback is skipped, but the event is still
                // sent.
                handler.onGestureStart?.invoke(GesturePosition(duration))

                val channel = subject as GestureChannel
                channel.send(target as GestureEvent)
                return Unit
            }

            else -> {
                // A null disposable skips both waits, while the state is still updated.
                val disposable = target as Disposable?

                val state = subject as StateHolder<Timeout?>

                // A previous timeout is cancelled and cleared before the new one is stored, so the
                // state holds only the latest. For example, the first run finds null and just
                // stores Timeout(duration), and a second run first cancels that one.
                val previous = state.value
                if (previous != null) {
                    val cancel = TimeoutCancel(previous)
                    disposable?.wait(cancel)
                    state.value = null
                }

                val timeout = Timeout(duration)
                disposable?.wait(timeout)
                state.value = timeout
                return Unit
            }
        }
    }
}
