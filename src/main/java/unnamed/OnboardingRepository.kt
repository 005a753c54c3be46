/*
 * Keeps one onboarding record per owner in a keyed store and runs the first-poll flow against a
 * remote poll API. Reads go through fetchRecord and writes through updateRecord. Both run on the
 * store's dispatcher and call checkOwner before and after, and each write emits the owner on
 * stateChanges. resolveStartup combines the startup policy, the local record and the remote poll
 * state to choose a startup type. submitFirstPoll stores the answers with a request id, shares one
 * async submission per owner through pollJobs, waits for a bounded time and then falls back to
 * recoverPollOutcome.
 */
package unnamed

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.FirstPollOutcomeUnknownException
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.OnboardingSnapshotUnavailableException

class OnboardingRepository(
    val startupPolicy: ApplicationKey,
    val serviceScope: FacebookConfig,
    val store: Lock,
    val scope: CoroutineScope,
) {
    val onStart: () -> Unit = {}
    val analytics = AppTracker()
    val mutex = Mutex()
    /**
     * Holds at most one submission per owner. In this class an entry is removed only when awaiting
     * it throws in submitFirstPoll, so a finished or timed-out job stays registered and is reused.
     */
    val pollJobs = ConcurrentHashMap<OnboardingState, Deferred<FirstPollConfirmation?>>()
    /**
     * The extra buffer lets tryEmit in updateRecord return without suspending. If 64 emissions sit
     * unread by a slow subscriber, tryEmit returns false and that notification is dropped.
     */
    val updates = MutableSharedFlow<OnboardingState>(extraBufferCapacity = 64)
    val stateChanges = updates.asSharedFlow()

    /**
     * Uses an identity transform through updateRecord rather than fetchRecord. A missing record is
     * therefore created as a draft and stored, and an update is emitted, instead of returning
     * null.
     */
    suspend fun loadCurrentRecord(owner: OnboardingState): OnboardingRecord? {
        var current: OnboardingRecord? = null
        updateRecord(owner) { record ->
            current = record
            record
        }
        return current
    }

    /**
     * Same as chooseStory except that it also records storySource.
     */
    suspend fun selectStory(
        owner: OnboardingState,
        source: String,
        storyId: String,
    ): OnboardingRecord {
        require(storyId.isNotBlank())
        return updateRecord(owner) { current ->
            current.copy(storySource = source, selectedStoryTextId = storyId)
        }.also { updated -> trackEvent(owner, "story_selected", updated.selectedStoryTextId) }
    }

    /**
     * Does not wait on the server. It writes the remote timestamps and answers into the record
     * under the mutex and keeps the first confirmedAtMillis. Because Mutex is not reentrant,
     * callers must not already hold mutex.
     */
    suspend fun awaitPollConfirmation(
        owner: OnboardingState,
        remote: RemotePollState,
    ): OnboardingRecord {
        val record =
            mutex.withLock {
                updateRecord(owner) { current ->
                    current.copy(
                        completion = OnboardingStatus.SERVER_CONFIRMED,
                        serverCreatedAtMillis = remote.createdAtMillis,
                        serverConfirmedAnswers = remote.answers,
                        confirmedAtMillis = current.confirmedAtMillis ?: System.currentTimeMillis(),
                    )
                }
            }
        if (record.completion == OnboardingStatus.SERVER_CONFIRMED) {
            trackEvent(owner, "poll_server_confirmed", null)
        }
        return record
    }

    suspend fun startLocalFlow(owner: OnboardingState): OnboardingRecord =
        updateRecord(owner) { current ->
            current.copy(localStoryFlowStarted = true)
        }.also { trackEvent(owner, "local_flow_started", null) }

    suspend fun chooseStory(
        owner: OnboardingState,
        storyId: String,
    ): OnboardingRecord {
        require(storyId.isNotBlank())
        return updateRecord(owner) { current ->
            current.copy(selectedStoryTextId = storyId)
        }.also { updated -> trackEvent(owner, "story_selected", updated.selectedStoryTextId) }
    }

    suspend fun presentStory(
        owner: OnboardingState,
        storyId: String,
    ) {
        updateRecord(owner) { current ->
            current.copy(storyPresented = true)
        }
        trackEvent(owner, "story_presented", storyId)
    }

    /**
     * Only when the policy requires a poll, creates a draft record for the key if none exists. It
     * skips checkOwner and does not emit on stateChanges.
     */
    suspend fun prefetchStory(key: String) {
        if (startupPolicy.pollRequirement != null) {
            withContext(serviceScope.dispatcher as CoroutineContext) {
                serviceScope.update(key) { existing: OnboardingRecord? -> existing ?: createDraftRecord(key) }
            }
        }
    }

    suspend fun resolveStartup(owner: OnboardingState): StartupInfo {
        checkOwner(owner)
        val current = fetchRecord(owner)
        // No poll requirement, or a policy skip for the stored snapshot version, means ordinary
        // startup without contacting the server.
        if (startupPolicy.pollRequirement == null || startupPolicy.skipsOnboarding(current?.snapshotVersion)) {
            return StartupInfo(owner, StartupType.ORDINARY_STARTUP, current)
        }
        if (current != null && current.isPollCompleted()) {
            return StartupInfo(owner, startupPolicy.startupTypeFor(current), current)
        }
        // Only the remote lookup falls back to the locally stored record.
        val remote =
            try {
                OnboardingPollApi.fetchPollState(owner)
            } catch (error: Exception) {
                // Rethrows cancellation, so a cancelled caller is not treated as a failed lookup.
                // The record is then re-read because it may have been completed meanwhile.
                coroutineContext.ensureActive()
                val fallback = fetchRecord(owner)
                if (fallback != null && fallback.isPollCompleted()) {
                    return StartupInfo(owner, startupPolicy.startupTypeFor(fallback), fallback)
                }
                // The lookup error propagates unless the policy would skip onboarding for the
                // fallback's snapshot version.
                if (!startupPolicy.skipsOnboarding(fallback?.snapshotVersion)) {
                    throw error
                }
                return StartupInfo(owner, StartupType.ORDINARY_STARTUP, fallback)
            }
        checkOwner(owner)
        require(remote.owner == owner)
        val confirmed = awaitPollConfirmation(owner, remote)
        return when {
            startupPolicy.skipsOnboarding(confirmed.snapshotVersion) ->
                StartupInfo(owner, StartupType.ORDINARY_STARTUP, confirmed)

            confirmed.isPollCompleted() -> StartupInfo(owner, startupPolicy.startupTypeFor(confirmed), confirmed)
            // The record is not completed and has no snapshot version, so no startup type can be
            // chosen.
            confirmed.snapshotVersion == null -> throw OnboardingSnapshotUnavailableException()
            else -> {
                // For an incomplete record with a snapshot version, the local story flow is marked
                // started and the poll becomes required.
                val localRecord = startLocalFlow(owner)
                StartupInfo(owner, StartupType.REQUIRED_POLL, localRecord)
            }
        }
    }

    suspend fun submitFirstPoll(
        owner: OnboardingState,
        answers: FirstPollAnswers,
    ): FirstPollConfirmation {
        require(answers.hasKnownAgeBin()) { "A valid age must be selected before saving the poll" }
        checkOwner(owner)
        fetchRecord(owner)?.takeIf { it.isPollCompleted() }?.let { return FirstPollConfirmation(owner, it) }
        // Answers were saved earlier but no job exists for this owner, for example after a failed
        // job was removed. The server is asked first so that a completed submission is not sent
        // again.
        if (fetchRecord(owner)?.submittedAnswers != null && pollJobs[owner] == null) {
            recoverPollOutcome(owner)?.let { return it }
        }

        val job =
            mutex.withLock {
                checkOwner(owner)
                // An existing entry is reused even after it has finished. A failed one rethrows
                // from await, is removed, and goes through the recovery path below.
                pollJobs[owner] ?: run {
                    val current = fetchRecord(owner)
                    if (current != null && current.isPollCompleted()) {
                        // The record was completed between the earlier check and taking the lock,
                        // so a deferred that only wraps the stored record is registered.
                        scope.async { FirstPollConfirmation(owner, current) }
                    } else {
                        // Previously stored answers take precedence over the new argument, so a
                        // retry re-sends the stored answers, although under a new request id.
                        val baseAnswers = current?.submittedAnswers ?: answers
                        val submittedAnswers = baseAnswers.withGenreIds(baseAnswers.genreIds.toList())
                        require(submittedAnswers.hasKnownAgeBin())

                        // The request id is stored in the record before the request is sent.
                        val requestId = UUID.randomUUID().toString()
                        updateRecord(owner) {
                            it.copy(
                                submittedAnswers = submittedAnswers,
                                pollRequestId = requestId,
                            )
                        }
                        val submission =
                            scope.async(start = CoroutineStart.DEFAULT) {
                                val remote = OnboardingPollApi.submitFirstPoll(owner, submittedAnswers, requestId)
                                FirstPollConfirmation(owner, awaitPollConfirmation(owner, remote))
                            }
                        // Registered before starting so concurrent callers join the same submission.
                        pollJobs[owner] = submission
                        submission.start()
                        submission
                    }
                }
            }

        try {
            // After 35,000 ms this returns null while the job keeps running on scope and stays in
            // pollJobs. A later call then awaits that same job again.
            val result = withTimeoutOrNull(35000L) { job.await() }
            if (result != null) {
                checkOwner(owner)
                return result
            }
        } catch (error: Exception) {
            coroutineContext.ensureActive()
            // The two-argument remove drops the entry only if it still maps to this job, so a
            // newer submission registered meanwhile is kept.
            pollJobs.remove(owner, job)
            // If the server cannot confirm completion either, the original error is wrapped as an
            // unknown outcome.
            return recoverPollOutcome(owner) ?: throw FirstPollOutcomeUnknownException(error)
        }

        recoverPollOutcome(owner)?.let { return it }
        // Timeout path: re-reads through updateRecord, which creates a draft if none exists. Only
        // a completed record is returned, and anything else is reported as an unknown outcome.
        val latest = updateRecord(owner) { it }
        if (!latest.isPollCompleted()) {
            throw FirstPollOutcomeUnknownException(null)
        }
        return FirstPollConfirmation(owner, latest)
    }

    suspend fun saveDraft(owner: OnboardingState, draft: FirstPollDraft) {
        // A completed record is left unchanged, but the draft_saved event is still tracked.
        updateRecord(owner) { current ->
            if (current.isPollCompleted()) current
            else current.copy(draft = draft)
        }
        trackEvent(owner, "draft_saved")
    }

    /**
     * Returns null when the server state, once written locally, still does not complete the
     * record. A failed lookup is rethrown unless the local record has meanwhile become completed.
     */
    suspend fun recoverPollOutcome(owner: OnboardingState): FirstPollConfirmation? {
        fetchRecord(owner)?.takeIf { it.isPollCompleted() }?.let { return FirstPollConfirmation(owner, it) }
        val remote =
            try {
                OnboardingPollApi.fetchPollState(owner)
            } catch (error: Exception) {
                coroutineContext.ensureActive()
                fetchRecord(owner)?.takeIf { it.isPollCompleted() }?.let { return FirstPollConfirmation(owner, it) }
                throw error
            }
        checkOwner(owner)
        require(remote.owner == owner)
        val confirmed = awaitPollConfirmation(owner, remote)
        return if (confirmed.isPollCompleted()) FirstPollConfirmation(owner, confirmed) else null
    }

    suspend fun updateRecord(
        owner: OnboardingState,
        transform: Function1<OnboardingRecord, OnboardingRecord?>,
    ): OnboardingRecord {
        checkOwner(owner)
        val record =
            withContext(serviceScope.dispatcher as CoroutineContext) {
                // A missing record is replaced by a new draft before the transform runs. A
                // transform that returns null keeps that base, so the draft is still stored.
                serviceScope.update(owner.id) { existing: OnboardingRecord? ->
                    val base = existing ?: createDraftRecord(owner.id)
                    transform(base) ?: base
                }
            } as OnboardingRecord
        checkOwner(owner)
        // Emits after the write, so subscribers that read on notification see the new record.
        updates.tryEmit(owner)
        return record
    }

    /**
     * Unlike updateRecord, this never creates a record and never emits; a missing record comes
     * back as null.
     */
    suspend fun fetchRecord(owner: OnboardingState): OnboardingRecord? {
        checkOwner(owner)
        val record =
            withContext(serviceScope.dispatcher as CoroutineContext) {
                serviceScope.find(owner.id)
            }
        checkOwner(owner)
        return record
    }

    /**
     * A new record takes the constructor's defaults: version 1, status PENDING, an empty draft.
     */
    fun createDraftRecord(key: String): OnboardingRecord =
        OnboardingRecord(startupPolicy.accountId, key)

    suspend fun trackEvent(
        owner: OnboardingState,
        eventName: String,
        value: String? = null,
    ) {
        analytics.invoke(eventName, owner, value)
    }

    /**
     * Only reports a superseded owner and does not throw, so the calling operation continues for
     * the old owner.
     */
    fun checkOwner(owner: OnboardingState) {
        if (!isCurrentOwner(owner)) {
            ErrorLogger.report("Onboarding owner was superseded")
        }
    }

    fun isCurrentOwner(owner: OnboardingState): Boolean = AccountSession.currentOwner() == owner

    /**
     * Checks AccountSession's submission map under its lock, not this class's pollJobs.
     */
    fun hasPendingPoll(owner: OnboardingState): Boolean =
        synchronized(AccountSession.pollLock) {
            val pending = AccountSession.pollSubmissions[owner]
            pending != null && !pending.task.isCompleted
        }

}
