/*
 * Bundles unrelated suspend helpers, each running one job on the objects passed to it: locked
 * read-modify-write of stored AB test events and onboarding records, playback error reporting,
 * zipping two flows, a channel-driven state machine, caching an image result in memory, saving a
 * purchase record, priority-based exclusive mutations, loading user region state, streaming the
 * animator duration scale and reacting to nickname effects. The class has no fields, so nothing is
 * shared between calls except through the arguments. The LocalStore helpers hold the store's mutex
 * across their read and write. The mutation helpers require the calling scope's context to contain
 * a Job.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import coil.memory.MemoryCache
import com.parse.ParseObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.router.AuthRoute
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.MediaError
import fenbenor.me.features.analytics.CachedABTestEvent
import fenbenor.me.features.audio.AudioService
import fenbenor.me.services.OnboardingRecord
import ru.evtatia.sdk.auth.R as AuthR

class CoroutineTaskRunner {

    /**
     * Rewrites the whole event list, setting the flag chosen by type on every event whose testName
     * matches. If no event has that name it throws IllegalStateException and writes nothing.
     * Example: with events for tests A and B, EXPOSURE on A writes A with exposureSent true and B
     * unchanged.
     */
    suspend fun markAbTestEvent(
        store: LocalStore,
        testName: String,
        type: AbTestEventType
    ) {
        // Holding the store mutex from read to write keeps a concurrent update from being lost
        // between them.
        store.mutex.withLock {
            val events = store.readAbTestEvents()
            if (events.none { it.testName == testName }) {
                throw IllegalStateException("Unknown AB Test assignment")
            }
            store.writeAbTestEvents(
                events.map { event ->
                    if (event.testName == testName) {
                        when (type) {
                            AbTestEventType.ASSIGNMENT -> event.copy(assignmentSent = true)
                            AbTestEventType.EXPOSURE -> event.copy(exposureSent = true)
                        }
                    } else {
                        event
                    }
                }
            )
        }
    }

    /**
     * Reads the record for accountKey, applies transform, writes the result as UTF-8 JSON and
     * returns it, all under the store mutex. A transformed record that belongsTo rejects for
     * accountKey throws IllegalArgumentException before the directory or file is touched.
     */
    suspend fun updateOnboardingRecord(
        store: LocalStore,
        transform: (OnboardingRecord) -> OnboardingRecord,
        accountKey: String
    ): OnboardingRecord = store.mutex.withLock {
        val current = store.readOnboardingRecord(accountKey)
        val directory = store.onboardingDirectory
        val record = transform(current)
        if (!store.belongsTo(record, accountKey)) {
            throw IllegalArgumentException("Onboarding record belongs to another account/backend")
        }
        // mkdirs runs only when the directory is missing, and a failed creation stops before any
        // stream is opened.
        if (!directory.isDirectory && !directory.mkdirs()) {
            throw IllegalStateException("Cannot create onboarding storage")
        }
        val file = store.onboardingFile(accountKey)
        // Each started write ends in exactly one of finishWrite or failWrite; on any Throwable the
        // stream goes to failWrite and the exception is rethrown.
        val stream = file.startWrite()
        try {
            val bytes = store.json
                .encodeToString(OnboardingRecord.serializer(), record)
                .toByteArray(Charsets.UTF_8)
            stream.write(bytes)
            file.finishWrite(stream)
        } catch (e: Throwable) {
            file.failWrite(stream)
            throw e
        }
        // The returned record is the transformed value in memory, not a re-read of the file.
        record
    }

    suspend fun reportPlaybackError(
        service: AudioService,
        mediaId: String,
        uri: String,
        item: QueueItem,
        listener: PlaybackErrorListener,
        code: Int,
        message: String
    ) {
        val offlineManager = service.offlineManager
        val storyId = mediaId.i0(':')
        // A uri without a path is checked with an empty path.
        val path = Uri.parse(uri).path ?: ""
        // Playback can move on while this suspends on the IO dispatcher, which is why media id,
        // item and player uri are all compared afterward.
        val needsRepair = withContext(Dispatchers.IO) {
            offlineManager.needsRepair(path, storyId)
        }
        // The error is only reported if the same media is still playing
        if (service.currentMediaId == mediaId && service.currentItem == item && service.player().currentUri() == uri) {
            // When repair is needed, the player's code and message are replaced by the app's own
            // code and localized repair message.
            val error = if (needsRepair) {
                MediaError(1231493, service.getString(R.string.download_audio_requires_repair), null)
            } else {
                MediaError(code, message, null)
            }
            listener.onError(error, item)
        }
    }

    /**
     * Pairs each value of flow with the next value of flow2, in order, and emits transform of the
     * pair to collector. flow2 is collected by a producer in this scope; its nulls travel as the
     * NULL marker and are unboxed before transform. When flow2 ends, closing the channel cancels
     * collectJob with an AbortFlowException it owns, which stops collecting flow and is swallowed
     * below. Example: flow 1,2,3 and flow2 a,b emit (1,a) and (2,b), then stop.
     */
    suspend fun <T1, T2, R> CoroutineScope.zipInto(
        flow2: Flow<T2>,
        flow: Flow<T1>,
        collector: FlowCollector<R>,
        transform: suspend (T1, T2) -> R
    ) {
        val second = produce<Any> {
            flow2.collect { value -> channel.send(value ?: NULL) }
        }
        // A separate Job lets the close handler cancel just the collection of flow, not the whole
        // scope.
        val collectJob = Job()
        (second as SendChannel<*>).invokeOnClose {
            if (collectJob.isActive) collectJob.cancel(AbortFlowException(collectJob))
        }
        try {
            val scopeContext = this.coroutineContext
            // The element count of the scope context is computed once and reused for every value,
            // since each value switches back to that context.
            val count = threadContextElements(scopeContext)
            val collectContext = this.coroutineContext + collectJob
            // flow is collected in a context carrying collectJob, while each receive, transform
            // and emit runs undispatched back in the scope context.
            withContextUndispatched(collectContext, Unit, threadContextElements(collectContext)) {
                flow.collect { value ->
                    withContextUndispatched(scopeContext, Unit, count) {
                        // A closed channel ends the zip by rethrowing its close cause or, after a
                        // normal close, an abort owned by this collection.
                        val otherValue = second.receiveCatching().getOrElse {
                            throw it ?: AbortFlowException(collectJob)
                        }
                        collector.emit(transform(value, NULL.unbox(otherValue)))
                    }
                }
            }
        } catch (e: AbortFlowException) {
            // Only the abort raised for this collection ends it quietly
            if (e.owner !== collectJob) throw e
        } finally {
            // Cancelling the producer stops collecting flow2 when flow finishes first or an
            // exception escapes.
            second.cancel()
        }
    }

    /**
     * Folds each event into state through update and passes the new commands to handleCommands,
     * whose returned map is carried into the next call as pending. The initial commands are
     * handled before any event is read, starting from an empty map. handleCommands also receives
     * the events channel. The loop ends when events is closed or cancelled.
     */
    suspend fun <E> runStateMachine(
        initial: Transition,
        handleCommands: (Map<Any?, Any?>, List<Command>, Channel<E>) -> Map<Any?, Any?>,
        events: Channel<E>,
        update: (Any?, E) -> Transition
    ) {
        var state = initial.state
        var pending = handleCommands(emptyMap(), initial.commands, events)
        for (event in events) {
            val next = update(state, event)
            state = next.state
            val commands = next.commands
            pending = handleCommands(pending, commands, events)
            // Stop once nothing keeps the machine running
            if (commands.none { it is KeepAliveCommand } && pending.isEmpty()) {
                // Example: no commands and an empty pending map cancel the channel; a single
                // KeepAliveCommand with empty pending keeps it open.
                events.cancel()
            }
        }
    }

    /**
     * Runs the interceptor, keeps its system callbacks in step with the image loader, writes a
     * bitmap result to the strong memory cache and returns a SuccessResult whose memory key is set
     * only when that write happened.
     */
    suspend fun executeAndCache(
        interceptor: EngineInterceptor,
        request: ImageRequest,
        mappedData: Any?,
        options: Options,
        eventListener: EventListener,
        cacheKey: MemoryCache.Key?,
        chain: RealInterceptorChain?
    ): SuccessResult {
        val result = interceptor.execute(request, mappedData, options, eventListener)

        val systemCallbacks = interceptor.systemCallbacks
        // Under the callbacks' lock: while the loader is reachable, callbacks are registered with
        // its context once, the first time context is still null; once the loader is gone they are
        // shut down.
        synchronized(systemCallbacks) {
            val imageLoader = systemCallbacks.imageLoader.get()
            if (imageLoader != null) {
                if (systemCallbacks.context == null) {
                    val context = imageLoader.context
                    systemCallbacks.context = context
                    context.registerComponentCallbacks(systemCallbacks)
                }
            } else {
                systemCallbacks.shutdown()
            }
        }

        val memoryCacheService = interceptor.memoryCacheService
        var isCached = false
        if (request.memoryCachePolicy.writeEnabled) {
            val memoryCache = memoryCacheService.imageLoader.memoryCache
            if (memoryCache != null && cacheKey != null) {
                // Only a BitmapDrawable result is cached; any other drawable leaves isCached false
                // and the returned memory key null.
                val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras record whether the bitmap was sampled and, when present, its disk
                    // cache key, under coil's key names.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.isSampled
                    val diskCacheKey = result.diskCacheKey
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    // The key is rebuilt from cacheKey's key and an immutable form of its extras.
                    memoryCache.strongMemoryCache.set(
                        MemoryCache.Key(cacheKey.key, cacheKey.extras.toImmutableMap()),
                        bitmap,
                        extras.toImmutableMap()
                    )
                    isCached = true
                }
            }
        }

        // The final flag is true only when a chain was given and it reports a cached placeholder.
        return SuccessResult(
            result.drawable,
            request,
            result.dataSource,
            if (isCached) cacheKey else null,
            result.diskCacheKey,
            result.isSampled,
            chain != null && chain.isPlaceholderCached
        )
    }

    /**
     * Saves an InAppPurchase object with product, transaction, placement and user, adding the
     * current story, the last story from the profile's progress and the cover variant only when
     * each is known, then tracks a subscription purchase. The story whose cover variant is looked
     * up is the context's story, falling back to the last one.
     */
    suspend fun reportPurchase(
        profile: UserProfile,
        purchaseContext: PurchaseContext,
        productId: String,
        purchase: Purchase,
        reporter: PurchaseReporter
    ) {
        // placement stays the empty string when the context carries none.
        var placement = ""
        val analytics = reporter.analytics
        val currentStoryId = purchaseContext.storyId
        try {
            // When progress is null, lastStoryId is null.
            val lastStoryId = profile.data.getJSONObject("progress")?.let { readLastStoryId(it) }
            val storyId = currentStoryId ?: lastStoryId
            val storyKey = if (storyId != null) {
                reporter.storyRepository.getStory(storyId).storyKey()
            } else {
                null
            }
            val transactionId = purchase.transactionId
            val contextPlacement = purchaseContext.placement
            if (contextPlacement != null) {
                placement = contextPlacement
            }
            val userId = profile.userId
            val coverVariantId = storyKey?.let { analytics.coverVariant(it) }?.variantId()

            val purchaseObject = ParseObject.create("InAppPurchase")
            purchaseObject.put("productId", productId)
            purchaseObject.put("transactionId", transactionId)
            purchaseObject.put("placement", placement)
            purchaseObject.put("userId", userId)
            if (currentStoryId != null) {
                purchaseObject.put("currentStoryId", currentStoryId)
            }
            if (lastStoryId != null) {
                purchaseObject.put("lastStoryId", lastStoryId)
            }
            if (coverVariantId != null) {
                purchaseObject.put("coverVariantId", coverVariantId)
            }
            // Tracking below waits until the awaited save task completes.
            purchaseObject.saveEventually().await()

            // A LIFETIME period is not tracked; any other period is tracked only if a story key
            // was resolved.
            if (purchaseContext.period != SubscriptionPeriod.LIFETIME && storyKey != null) {
                analytics.track(AnalyticsEvent.SubscriptionPurchased, storyKey)
            }
        } catch (e: AppError) {
        }
    }

    /**
     * Claims the mutator slot for the calling Job, cancels the job of the mutation it replaces,
     * then runs block under the mutex. A caller whose priority is lower than the holder's gets
     * CancellationException; equal or higher priority takes over. The loop retries when another
     * caller changes the slot between get and compareAndSet.
     */
    suspend fun <R> CoroutineScope.mutateInternal(
        priority: MutatePriority,
        mutatorMutex: InternalMutatorMutex,
        block: suspend () -> R
    ): R {
        // Fails with a NullPointerException if the scope's context has no Job.
        val mutator = InternalMutator(priority, coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.currentMutator
        while (true) {
            val oldMutator = currentMutator.get()
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                // Cancelling the replaced mutation lets its withLock block end, while this call
                // waits for the lock below.
                oldMutator?.job?.cancel()
                break
            }
        }
        return mutatorMutex.mutex.withLock {
            try {
                block()
            } finally {
                // Compare-and-set clears the slot only if this mutator still holds it, so a newer
                // mutator that already took over is not removed.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Follows the same claim, cancel and lock steps as mutateInternal, applied to MaterialMutator
     * and MaterialMutatorMutex.
     */
    suspend fun <R> CoroutineScope.mutateMaterial(
        priority: MutatePriority,
        mutatorMutex: MaterialMutatorMutex,
        block: suspend () -> R
    ): R {
        val mutator = MaterialMutator(priority, coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.currentMutator
        while (true) {
            val oldMutator = currentMutator.get()
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                oldMutator?.job?.cancel()
                break
            }
        }
        return mutatorMutex.mutex.withLock {
            try {
                block()
            } finally {
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Hands the claim on the slot to tryMutateOrCancel, then runs block under the mutex and clears
     * the slot only if this mutator still holds it.
     */
    suspend fun <R> CoroutineScope.runWithMutex(
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: suspend () -> R
    ): R {
        val mutator = Mutator(priority, coroutineContext[Job]!!)
        mutatorMutex.tryMutateOrCancel(mutator)
        return mutatorMutex.mutex.withLock {
            try {
                block()
            } finally {
                mutatorMutex.currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Loads the user and publishes bonuses. On the PRIMARY market it resolves the country and
     * whether the user counts as Russian. On any other market it sets isRussianUser to true and
     * returns early, leaving countryCode unchanged.
     */
    suspend fun loadUserState(
        bonuses: MutableIntState,
        regionService: Lazy<RegionService>,
        countryCode: MutableState<String?>,
        isRussianUser: MutableState<Boolean>
    ) {
        val user = UserService.loadUser()
        bonuses.intValue = user.getInt("bonuses")
        val country: String? = when (appMarket) {
            AppMarket.PRIMARY -> try {
                regionService.value.countryCode()
            } catch (e: AppError) {
                null
            }
            else -> {
                isRussianUser.value = true
                return
            }
        }
        countryCode.value = country
        val lang = user.getString("lang")
        // Both conditions must hold, and a null lang or country gives false. Example: lang ru with
        // country ru gives true; lang ru with country null gives false.
        isRussianUser.value = (lang ?: "") == "ru" && country.equals("RU", ignoreCase = true)
    }

    /**
     * Registers observer before waiting, then emits the global animator duration scale, defaulting
     * to 1 when unset, each time changes yields a value; nothing is emitted before the first one.
     * The finally block unregisters observer when the channel closes or the collector is
     * cancelled.
     */
    suspend fun FlowCollector<Float>.observeAnimatorScale(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: Channel<Unit>,
        context: Context
    ) {
        resolver.registerContentObserver(uri, false, observer)

        try {
            for (change in changes) {
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f
                )
                emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    /**
     * For a g receiver, builds a message from its a and passes effects and the message to d. For
     * an f receiver, marks resultData as having an updated account and calls onSuccess with its a
     * and a success message. Any other receiver is ignored.
     */
    suspend fun ru.evtatia.sdk.auth.nickname.h.handleNicknameEffect(
        effects: Channel<Any?>,
        resultData: ResultData,
        onSuccess: (UserAccount, String) -> Unit,
        errorMessages: ru.evtatia.sdk.auth.utils.h,
        context: Context,
        route: AuthRoute.Nickname
    ) {
        when (val effect = this) {
            is ru.evtatia.sdk.auth.nickname.g -> {
                val failure = effect.a
                // An IllegalParametersFailure listing a parameter named value gets the localized
                // illegal-nickname message; other names, no names or another failure go through
                // errorMessages.b.
                val message = if (failure is IllegalParametersFailure) {
                    val parameterNames = failure.parameterNames
                    if (parameterNames != null) {
                        if (parameterNames.any { it == "value" }) {
                            context.getString(AuthR.string.auth_nickname_illegal_nickname_error)
                        } else {
                            errorMessages.b(failure)
                        }
                    } else {
                        errorMessages.b(failure)
                    }
                } else {
                    errorMessages.b(failure)
                }
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.d(effects, message)
            }
            is ru.evtatia.sdk.auth.nickname.f -> {
                resultData.userAccountWasUpdated = true
                // A non-null nickname on the route selects the new-name message; otherwise the
                // create-name message is used.
                val message = if (route.nickname != null) {
                    context.getString(AuthR.string.auth_nickname_new_name_success_message)
                } else {
                    context.getString(AuthR.string.auth_nickname_create_name_success_message)
                }
                onSuccess(effect.a, message)
            }
        }
    }
}
