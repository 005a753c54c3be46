/*
 * Decides which startup path an onboarding owner takes and records each onboarding step in a
 * per-owner record. resolveStartupState reads the stored record first and turns to a remote
 * snapshot only when the local state settles nothing; the snapshot is then merged into the stored
 * record through pollServerConfirmation. Every read and write goes through loadSnapshot or
 * updateRecord, which run the serviceLocator call on its dispatcher and check before and after
 * that the session owner is still the same user. Each step method updates the record with a
 * transform and then reports an event to the tracker.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.OnboardingSnapshotUnavailableException

class OnboardingFlowCoordinator(
    private val startupPolicy: StartupPolicy,
    private val serviceLocator: ServiceLocator,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val onboardingTracker: AnalyticsTracker = NoOpTracker()
) {
    // Local checks run in priority order and the first match returns, so the remote fetch happens
    // only when there is no stored record or it is neither continuing, in progress nor completed.
    suspend fun resolveStartupState(user: OnboardingOwner): OnboardingDecision {
        verifyOwner(user)
        val persisted = loadSnapshot(user)

        // A null cutoff or an exempt registration time gives an ordinary startup before any
        // step-specific case; registeredAt is null here when no record exists, and isExempt
        // decides that case.
        if (startupPolicy.cutoff == null || startupPolicy.isExempt(persisted?.registeredAt)) {
            return OnboardingDecision(user, StartupKind.ORDINARY_STARTUP, persisted)
        }
        // A saved poll with a chosen but unfinished story is checked before the generic
        // in-progress case, so the user resumes the start story instead of re-entering the flow.
        if (persisted != null && persisted.isPollSaved() && persisted.selectedStoryId != null && !persisted.startStoryFinished) {
            return OnboardingDecision(user, StartupKind.CONTINUE_START_STORY, persisted)
        }
        if (persisted != null && persisted.isInProgress()) {
            return OnboardingDecision(user, startupPolicy.kindFor(persisted), persisted)
        }
        if (persisted != null && persisted.completed) {
            return OnboardingDecision(user, StartupKind.ORDINARY_STARTUP, persisted)
        }

        val snapshot = try {
            OnboardingServices.remoteSource.fetchSnapshot(user)
        } catch (cause: Exception) {
            // The server snapshot is unavailable: decide from the locally stored record instead
            coroutineContext.ensureActive()
            // The record is read again rather than reusing persisted, so a write made while the
            // fetch was suspended is seen.
            val fallback = loadSnapshot(user)
            if (fallback != null && fallback.isInProgress()) {
                return OnboardingDecision(user, startupPolicy.kindFor(fallback), fallback)
            }
            // Without an in-progress fallback, the fetch error is rethrown unless the stored
            // registration time is exempt, in which case startup is ordinary.
            if (!startupPolicy.isExempt(fallback?.registeredAt)) {
                throw cause
            }
            return OnboardingDecision(user, StartupKind.ORDINARY_STARTUP, fallback)
        }
        // The fetch suspended, so the session may have changed meanwhile; require then throws
        // IllegalArgumentException when the snapshot belongs to another owner.
        verifyOwner(user)
        require(snapshot.owner == user)
        val confirmed = pollServerConfirmation(user, snapshot)
        return when {
            startupPolicy.isExempt(confirmed.registeredAt) -> {
                OnboardingDecision(user, StartupKind.ORDINARY_STARTUP, confirmed)
            }
            confirmed.isInProgress() -> {
                OnboardingDecision(user, startupPolicy.kindFor(confirmed), confirmed)
            }
            confirmed.completed -> {
                OnboardingDecision(user, StartupKind.ORDINARY_STARTUP, confirmed)
            }
            // Reached only when the merged record is not exempt, not in progress and not
            // completed; without a registration time no decision can be made, so an exception is
            // thrown.
            confirmed.registeredAt == null -> {
                throw OnboardingSnapshotUnavailableException()
            }
            else -> {
                val local = startLocalFlow(user)
                OnboardingDecision(user, StartupKind.REQUIRED_POLL, local)
            }
        }
    }

    // An existing startedAt is kept, so calling this again does not reset the start time.
    suspend fun startLocalFlow(user: OnboardingOwner): OnboardingRecord {
        val record = updateRecord(user) { current ->
            current.copy(
                status = OnboardingStatus.LOCAL_POLL_ACTIVE,
                startedAt = current.startedAt ?: clock()
            )
        }
        trackEvent(user, "local_flow_started", null)
        return record
    }

    suspend fun trackEvent(user: OnboardingOwner, event: String, extra: String?) {
        onboardingTracker.invoke(event, user, extra)
    }

    // The age must match a named rule before anything is written; saving sets completed to true
    // along with POLL_SAVED.
    suspend fun savePollAnswers(user: OnboardingOwner, answers: FirstPollAnswers): OnboardingRecord {
        require(AgeRuleSet.findByName(answers.age) != null) {
            "A valid age must be selected before saving the poll"
        }
        val record = updateRecord(user) { current ->
            current.copy(
                completed = true,
                status = OnboardingStatus.POLL_SAVED,
                pollAnswers = answers
            )
        }
        trackEvent(user, "poll_saved", null)
        return record
    }

    suspend fun pollServerConfirmation(
        user: OnboardingOwner,
        snapshot: ServerUserSnapshot
    ): OnboardingRecord {
        // completed is only ever turned on here: a stored true with a server false stays true.
        // Status changes only when the server reports confirmed.
        val record = updateRecord(user) { current ->
            current.copy(
                completed = current.completed || snapshot.completed,
                status = if (snapshot.confirmed) OnboardingStatus.SERVER_CONFIRMED else current.status
            )
        }
        // The event fires whenever the resulting status is SERVER_CONFIRMED, including when the
        // record already had that status before this call.
        if (record.status == OnboardingStatus.SERVER_CONFIRMED) {
            trackEvent(user, "poll_server_confirmed", null)
        }
        return record
    }

    suspend fun markStoryPresented(user: OnboardingOwner, storyId: String) {
        updateRecord(user) { current ->
            current.copy(
                presentedStoryId = storyId,
                status = OnboardingStatus.CONTENT_SHOWN
            )
        }
        trackEvent(user, "story_presented", storyId)
    }

    suspend fun chooseStory(user: OnboardingOwner, storyId: String): OnboardingRecord {
        require(!storyId.isBlank())
        val record = updateRecord(user) { current ->
            current.copy(
                selectedStoryId = storyId,
                status = OnboardingStatus.CONTENT_SHOWN
            )
        }
        trackEvent(user, "story_selected", record.selectedStoryId)
        return record
    }

    suspend fun rejectAdultStory(user: OnboardingOwner, rejectedStoryId: String): OnboardingRecord {
        require(!rejectedStoryId.isBlank())
        val record = updateRecord(user) { current ->
            current.copy(
                rejectedStoryId = rejectedStoryId,
                status = OnboardingStatus.CONTENT_SHOWN
            )
        }
        trackEvent(user, "adult_story_rejected", rejectedStoryId)
        return record
    }

    // nextStoryId becomes the selection and selectedStoryId is stored as previousStoryId; only
    // selectedStoryId is checked for blank.
    suspend fun selectStory(
        user: OnboardingOwner,
        nextStoryId: String,
        selectedStoryId: String
    ): OnboardingRecord {
        require(!selectedStoryId.isBlank())
        val record = updateRecord(user) { current ->
            current.copy(
                selectedStoryId = nextStoryId,
                previousStoryId = selectedStoryId,
                status = OnboardingStatus.CONTENT_SHOWN
            )
        }
        trackEvent(user, "story_selected", record.selectedStoryId)
        return record
    }

    // Does nothing without a cutoff or a session owner; otherwise the update only creates a
    // default record when none is stored and leaves an existing one unchanged.
    suspend fun dismissStory(storyId: String) {
        if (startupPolicy.cutoff != null) {
            val user = AccountSession.currentOwner() ?: return
            val ensureRecord: (OnboardingRecord?) -> OnboardingRecord = { stored ->
                stored ?: createDefaultRecord(user.id)
            }
            withContext(serviceLocator.dispatcher) {
                serviceLocator.update(user.id, ensureRecord)
            }
        }
    }

    suspend fun loadSnapshot(user: OnboardingOwner): OnboardingRecord? {
        verifyOwner(user)
        val record = withContext(serviceLocator.dispatcher) {
            serviceLocator.read(user.id)
        }
        verifyOwner(user)
        return record
    }

    // A missing stored record is replaced by a default before transform runs, so transform always
    // receives a non-null record. The second owner check runs after the write has already been
    // made.
    suspend fun updateRecord(
        user: OnboardingOwner,
        transform: (OnboardingRecord) -> OnboardingRecord
    ): OnboardingRecord {
        verifyOwner(user)
        val record = withContext(serviceLocator.dispatcher) {
            serviceLocator.update(user.id) { stored ->
                transform(stored ?: createDefaultRecord(user.id))
            }
        }
        verifyOwner(user)
        return record
    }

    // Built positionally from the policy variant, the owner key and fixed defaults, with PENDING
    // status.
    fun createDefaultRecord(ownerKey: String): OnboardingRecord {
        return OnboardingRecord(
            startupPolicy.variant,
            ownerKey,
            1,
            false,
            OnboardingStatus.PENDING,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            false,
            null
        )
    }

    // Compares the session owner with user by equality; failFast is called on any mismatch,
    // including when no owner is signed in.
    fun verifyOwner(user: OnboardingOwner) {
        if (AccountSession.currentOwner() != user) {
            failFast("Onboarding owner was superseded")
        }
    }

    // Reads through updateRecord with an identity transform, so unlike loadSnapshot a missing
    // record is stored as a default; result holds whatever record the transform last received.
    suspend fun fetchRecord(user: OnboardingOwner): OnboardingRecord? {
        var result: OnboardingRecord? = null
        updateRecord(user) { snapshot ->
            result = snapshot
            snapshot
        }
        return result
    }
}
