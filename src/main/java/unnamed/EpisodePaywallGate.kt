/*
 * Decides whether a viewer may go on from one episode of a story to the next, and imposes a timed
 * wait kept in shared preferences. A stored gate moves between ARMED (set by arm before a
 * boundary), WAITING (with a deadline) and IDLE (after expiry). loadState is the only reader of
 * that state, and each call also expires past waits, checks the schema and keeps a legacy timer
 * key in step. checkBoundary, checkAccess and arm first look for an exemption, then block on a
 * running wait, and otherwise start a new one through startWait. Those three, with remainingWait,
 * clearGate and currentState, are synchronized on the instance, so each load-decide-save sequence
 * runs alone.
 */
package unnamed

import androidx.core.content.edit
import kotlinx.coroutines.launch
import fenbenor.me.features.episodePaywall.EpisodePaywallGateState

class EpisodePaywallGate(
    private val store: SharedDataAccess,
    private val logger: (String) -> Unit,
) {
    /**
     * Wall-clock epoch milliseconds. Deadlines are stored as absolute times and compared against
     * this, so changing the device clock shifts every wait.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Optional. While it is null, startWait and clearGate skip telling the session repository, but
     * the stored state still changes. It is volatile so that an assignment made on another thread
     * is seen inside the synchronized methods.
     */
    @Volatile
    var app: PaywallEpisodeApp? = null

    /**
     * Runs when an episode ends, in this order: an exemption allows playback and may clear
     * leftovers; an unexpired wait blocks; an IDLE state for the same source episode lets it pass;
     * otherwise a new wait starts toward the next episode.
     */
    @Synchronized
    fun checkBoundary(playback: PlaybackRequest) {
        val state = loadState()
        val exemption = playback.resolveExemption()
        if (exemption != null) {
            logAllow(exemption)
            // Premium removes any gate outright. Other exemptions only clear a state that is
            // ARMED, or one that belongs to this same source episode and is not IDLE.
            if (exemption == EpisodeAccessType.PREMIUM) {
                clearGate(ClearReason.PREMIUM_ACTIVATED)
            } else if (state?.status == GateStatus.ARMED ||
                state != null && state.matchesSourceEpisode(playback) && state.status != GateStatus.IDLE
            ) {
                clearGate(ClearReason.SOURCE_EXEMPT)
            }
            return
        }

        // findActiveWait finds nothing for a wait that has run out, because loadState has already
        // turned it into IDLE.
        val activeWait = findActiveWait(state)
        if (activeWait != null) {
            logBlock(activeWait, BlockPlace.END_OF_EPISODE)
            return
        }

        // An IDLE state for this story and source episode means its wait has already run out, so
        // crossing the same boundary again is free. A different source episode falls through and
        // starts a fresh wait.
        if (state != null && state.status == GateStatus.IDLE && state.matchesSourceEpisode(playback)) {
            return
        }

        startWait(playback, "boundary", BlockPlace.END_OF_EPISODE)
    }

    @Synchronized
    fun checkAccess(request: AccessRequest): AccessResult {
        val state = loadState()
        val exemption = resolveExemption(request, state)
        if (exemption != null) {
            logAllow(exemption)
            if (exemption == EpisodeAccessType.PREMIUM) {
                clearGate(ClearReason.PREMIUM_ACTIVATED)
            } else {
                val ordinal = exemption.ordinal
                // Only the exemptions at ordinals 1 and 2 of EpisodeAccessType clear a gate, and
                // only one whose source episode is the request's. Every other exemption allows
                // this access but leaves the stored gate in place.
                if ((ordinal == 1 || ordinal == 2) && state != null && state.matchesSourceEpisode(request.playback)) {
                    clearGate(ClearReason.SOURCE_EXEMPT)
                }
            }
            return AccessAllowed
        }

        val activeWait = findActiveWait(state)
        if (activeWait != null) {
            // The block reports the milliseconds still left on the existing wait; no new deadline
            // is set.
            return logBlock(activeWait, request.place)
        }

        if (state != null && state.status == GateStatus.IDLE && state.matchesSourceEpisode(request.playback)) {
            return AccessAllowed
        }

        // An ARMED state already names the boundary that was armed earlier, so its story and
        // source episode win over the request's, with legacy placeholders filled in from the
        // request. The target is then always the episode actually requested.
        val wContext = if (state != null && state.status == GateStatus.ARMED) state.withGateState(request.playback) else request.playback
        val effReq = wContext.copy(nextEpisodeIndex = request.targetIndex)
        return startWait(effReq, "episode_access", request.place)
    }

    /**
     * True only while a WAITING deadline is still ahead. Reading it goes through loadState, so it
     * may also expire or migrate the stored state.
     */
    val hasActiveWait: Boolean get() = remainingWait() > 0L

    /**
     * Records an ARMED state ahead of a boundary without starting a timer. Exemptions are handled
     * exactly as in checkBoundary.
     */
    @Synchronized
    fun arm(request: PlaybackRequest) {
        val state = loadState()
        val bypass = request.resolveExemption()
        if (bypass != null) {
            logAllow(bypass)
            if (bypass == EpisodeAccessType.PREMIUM) {
                clearGate(ClearReason.PREMIUM_ACTIVATED)
            } else if (state?.status == GateStatus.ARMED ||
                state != null && state.matchesSourceEpisode(request) && state.status != GateStatus.IDLE
            ) {
                clearGate(ClearReason.SOURCE_EXEMPT)
            }
            return
        }

        // A running wait is never replaced, and neither is any state for the same story and source
        // episode. An ARMED or IDLE state for another episode is overwritten. No deadline is
        // stored, and 0 goes as the second save argument.
        if (state?.status != GateStatus.WAITING && state?.matchesSourceEpisode(request) != true) {
            val armedState = EpisodePaywallGateState(
                schemaVersion = 1,
                status = GateStatus.ARMED,
                storyObjectId = request.storyObjectId,
                sourceEpisodeIndex = request.sourceEpisodeIndex,
                nextEpisodeIndex = request.nextEpisodeIndex,
                deadlineEpochMillis = null
            )
            (store as SharedData).saveEpisodePaywallGateState(armedState, 0L)
            logger("event=arm source=${request.sourceEpisodeIndex} target=${request.nextEpisodeIndex}")
        }
    }

    @Synchronized
    fun remainingWait(): Long {
        // Example: a deadline of 1,000,000 read at a clock of 940,000 leaves 60,000 ms.
        val state = loadState() ?: return 0L
        val activeWait = findActiveWait(state)
        return if (activeWait != null) {
            activeWait.deadlineEpochMillis!! - clock()
        } else {
            0L
        }
    }

    /**
     * Removes the stored state and zeroes the legacy timer key in one edit, so a later loadState
     * has no old timer to migrate back into a wait. The repository cancel is launched in the app's
     * scope and may run after this method returns.
     */
    @Synchronized
    fun clearGate(reason: ClearReason) {
        (store as SharedData).prefs.edit {
            remove(KEY_GATE_STATE)
            putLong(KEY_LEGACY_TIMER, 0L)
        }
        logger("event=clear reason=${reason.name.lowercase()}")
        val current = app
        if (current != null) {
            current.scope.launch { current.sessionRepository.cancelWait() }
        }
    }

    /** Returns the state only while it is waiting and its deadline lies in the future. */
    fun findActiveWait(state: EpisodePaywallGateState?): EpisodePaywallGateState? {
        if (state != null && state.status == GateStatus.WAITING) {
            // A missing deadline is read as 0, which is never ahead of the clock, so such a state
            // counts as no wait.
            if ((state.deadlineEpochMillis ?: 0L) > clock()) {
                return state
            }
        }
        return null
    }

    fun logBlock(state: EpisodePaywallGateState, place: BlockPlace): BlockResult {
        // Clamped at 0, so a deadline that has just passed reports nothing left rather than a
        // negative amount.
        val remaining = ((state.deadlineEpochMillis ?: 0L) - clock()).coerceAtLeast(0L)
        // The upper bounds are inclusive: 45,000 ms gives under_1m, 60,001 gives under_15m and
        // 900,001 gives over_15m.
        val bucket = if (remaining <= 60_000L) "under_1m" else if (remaining <= 900_000L) "under_15m" else "over_15m"
        logger(
            "event=block place=${place.name.lowercase()} source=${state.sourceEpisodeIndex} " +
                "target=${state.nextEpisodeIndex} remaining_bucket=$bucket"
        )
        return BlockResult(remaining)
    }

    /**
     * Starts a wait toward request.nextEpisodeIndex, overwriting any stored state, and returns the
     * same BlockResult that a later block would.
     */
    fun startWait(request: PlaybackRequest, reason: String, place: BlockPlace): BlockResult {
        // The wait length depends only on the target index. Target 1 waits 60,000 ms, target 2
        // waits 900,000 ms, and any other index, 0 and -1 included, waits 1,800,000 ms. For
        // example, at a clock of 5,000 target 2 gets a deadline of 905,000.
        val deadline = clock() + when (request.nextEpisodeIndex) {
            1 -> EPISODE_2_WAIT_MS
            2 -> EPISODE_3_WAIT_MS
            else -> DEFAULT_WAIT_MS
        }
        // Like every WAITING save in this class, it passes the deadline as the second save
        // argument; non-waiting saves pass 0.
        val state = EpisodePaywallGateState(
            schemaVersion = 1,
            status = GateStatus.WAITING,
            storyObjectId = request.storyObjectId,
            sourceEpisodeIndex = request.sourceEpisodeIndex,
            nextEpisodeIndex = request.nextEpisodeIndex,
            deadlineEpochMillis = deadline
        )
        (store as SharedData).saveEpisodePaywallGateState(state, deadline)
        // Read once into a local, so the null check and the launch use the same app even if the
        // field changes in between.
        val current = app
        if (current != null) {
            current.scope.launch {
                current.sessionRepository.startWait(request.storyObjectId, request.nextEpisodeIndex, deadline)
            }
        }
        logger("event=wait_start reason=$reason place=${place.name.lowercase()} source=${request.sourceEpisodeIndex} target=${request.nextEpisodeIndex}")
        // The remaining time is the full wait, less whatever passed between the two clock reads.
        return logBlock(state, place)
    }

    /**
     * Reads the stored gate state, migrating the legacy timer value and
     * expiring or discarding states that are no longer valid.
     */
    fun loadState(): EpisodePaywallGateState? {
        // now is read once, so every expiry and migration check within one load uses the same
        // instant.
        val now = clock()
        val sharedData = store as SharedData
        val encoded = sharedData.prefs.getString(KEY_GATE_STATE, null)
        val state: EpisodePaywallGateState? = if (encoded == null) {
            null
        } else {
            // JSON that cannot be parsed is logged and treated like no state, which lets the
            // legacy-timer path below decide. The bad string is left in place unless the legacy
            // timer is nonzero.
            val decoded = runCatching {
                sharedData.json.decode(encoded, EpisodePaywallGateState.serializer())
            }
            val error = decoded.exceptionOrNull()
            if (error != null) {
                AppLog.warn("SharedData", "Failed to decode episode paywall gate state", error)
            }
            decoded.getOrNull()
        }
        // The legacy key holds a plain epoch deadline, with 0 meaning none. A running one can turn
        // a state into a wait in each branch below.
        val legacyDeadline = sharedData.prefs.getLong(KEY_LEGACY_TIMER, 0L)
        if (state == null) {
            // A future legacy deadline with no usable state becomes a WAITING state with the
            // placeholder story id and -1 indices, which withGateState later replaces with request
            // values.
            if (legacyDeadline > now) {
                val migrated = EpisodePaywallGateState(
                    schemaVersion = 1,
                    status = GateStatus.WAITING,
                    storyObjectId = LEGACY_STORY_ID,
                    sourceEpisodeIndex = -1,
                    nextEpisodeIndex = -1,
                    deadlineEpochMillis = legacyDeadline
                )
                sharedData.saveEpisodePaywallGateState(migrated, legacyDeadline)
                logger("event=migrate_legacy_wait")
                return migrated
            }
            // A past, nonzero legacy deadline is zeroed, and any undecodable JSON is removed with
            // it, without logging.
            if (legacyDeadline != 0L) {
                sharedData.prefs.edit {
                    remove(KEY_GATE_STATE)
                    putLong(KEY_LEGACY_TIMER, 0L)
                }
            }
            return null
        }
        // Any schema other than 1 is kept only while the legacy timer still runs, and then it
        // becomes a WAITING state with that deadline. Otherwise clearGate wipes it, which also
        // logs and cancels the repository wait.
        if (state.schemaVersion != 1) {
            if (legacyDeadline > now) {
                val migrated = state.copy(
                    schemaVersion = 1,
                    status = GateStatus.WAITING,
                    deadlineEpochMillis = legacyDeadline
                )
                sharedData.saveEpisodePaywallGateState(migrated, legacyDeadline)
                return migrated
            }
            clearGate(ClearReason.INVALID_STATE)
            return null
        }
        if (state.status == GateStatus.WAITING) {
            val deadline = state.deadlineEpochMillis
            // A WAITING state without a positive deadline could never expire normally, so it is
            // cleared as invalid.
            if (deadline == null || deadline <= 0L) {
                clearGate(ClearReason.INVALID_STATE)
                return null
            }
            // A deadline equal to now already counts as expired. The IDLE copy keeps the story and
            // episodes so that the same boundary can pass later.
            if (deadline <= now) {
                val expired = state.copy(status = GateStatus.IDLE, deadlineEpochMillis = null)
                sharedData.saveEpisodePaywallGateState(expired, 0L)
                logger("event=expiry source=${state.sourceEpisodeIndex} target=${state.nextEpisodeIndex}")
                return expired
            }
            // Re-saves with the deadline whenever the legacy timer differs from it, which keeps
            // the two values equal for a running wait.
            if (legacyDeadline != deadline) {
                sharedData.saveEpisodePaywallGateState(state, deadline)
            }
        } else {
            // For an ARMED or IDLE state, a running legacy timer still takes over and turns it
            // into a wait. A finished timer is zeroed by re-saving with 0.
            if (legacyDeadline > now) {
                val migrated = state.copy(status = GateStatus.WAITING, deadlineEpochMillis = legacyDeadline)
                sharedData.saveEpisodePaywallGateState(migrated, legacyDeadline)
                logger("event=migrate_legacy_wait")
                return migrated
            }
            if (legacyDeadline != 0L) {
                sharedData.saveEpisodePaywallGateState(state, 0L)
            }
        }
        return state
    }

    fun logAllow(exemption: EpisodeAccessType) {
        logger("event=allow exemption=${exemption.name.lowercase()}")
    }

    /** MainActivity's names: reset clears the gate, isGateActive tells a running wait. */
    fun reset(reason: ClearReason) = clearGate(reason)

    /** The developer screen's paywall-timer reset stays unwritten: it changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun reset(reason: ResetReason) {}

    fun isGateActive(): Boolean = hasActiveWait

    /** The stored state, as loading expires or migrates it. */
    @Synchronized
    fun currentState(): EpisodePaywallGateState? = loadState()

    /** Whether the request's episode may open now (AccessAllowed) or after a wait. */
    fun evaluate(request: AccessRequest): AccessResult = checkAccess(request)

    private companion object {
        private const val KEY_GATE_STATE = "episodePaywallGateState"
        private const val KEY_LEGACY_TIMER = "paywallTimerValue"
        private const val LEGACY_STORY_ID = "__legacy__"
        private const val EPISODE_2_WAIT_MS = 60_000L
        private const val EPISODE_3_WAIT_MS = 900_000L
        private const val DEFAULT_WAIT_MS = 1_800_000L

        // Compares the story and source episode only; the target index and status are ignored.
        fun EpisodePaywallGateState.matchesSourceEpisode(request: PlaybackRequest): Boolean =
            storyObjectId == request.storyObjectId && sourceEpisodeIndex == request.sourceEpisodeIndex

        // The first match wins: premium, then a free source episode, then a final source episode.
        // null means the boundary is subject to the gate.
        fun PlaybackRequest.resolveExemption(): EpisodeAccessType? =
            when {
                premiumEnabled -> EpisodeAccessType.PREMIUM
                isSourceEpisodeFree -> EpisodeAccessType.SOURCE_EPISODE_FREE
                isSourceFinalEpisode -> EpisodeAccessType.SOURCE_IS_FINAL
                else -> null
            }

        /** Fills the stored gate's episode with the request's values where the state holds placeholders. */
        fun EpisodePaywallGateState.withGateState(fallback: PlaybackRequest): PlaybackRequest {
            // LEGACY_STORY_ID and -1 are the placeholders that loadState writes when it migrates a
            // bare legacy timer.
            val storyId = storyObjectId.takeUnless { it == LEGACY_STORY_ID } ?: fallback.storyObjectId
            val source = sourceEpisodeIndex.takeUnless { it == -1 } ?: fallback.sourceEpisodeIndex
            val target = nextEpisodeIndex.takeUnless { it == -1 } ?: fallback.nextEpisodeIndex
            // Only premiumEnabled is carried over from the fallback; the other three boolean
            // arguments are passed as false.
            return PlaybackRequest(storyId, source, target, false, false, false, fallback.premiumEnabled)
        }

        // Resolves exemptions for checkAccess from the requested target as well as the source.
        // Example: with a WAITING state for story S and source 3, a request for S whose target is
        // 3 gets SOURCE_EPISODE_RESUME at a place with ordinal 1 or 2, while a place with ordinal
        // 0 or 3 goes on to the checks below.
        fun resolveExemption(request: AccessRequest, state: EpisodePaywallGateState?): EpisodeAccessType? {
            val playback = request.playback
            val resume = request.resume
            val sourceFinal = playback.isSourceFinalEpisode
            val sourceFree = playback.isSourceEpisodeFree
            val sourceIndex = playback.sourceEpisodeIndex
            val premium = playback.premiumEnabled
            val targetFree = request.targetFree
            val targetIndex = request.targetIndex
            if (playback.premiumEnabled) {
                return EpisodeAccessType.PREMIUM
            }
            // Target index 0 is always open, before any stored state is looked at.
            if (targetIndex == 0) {
                return EpisodeAccessType.FIRST_TARGET_EPISODE
            }
            if (targetFree) {
                return EpisodeAccessType.TARGET_EPISODE_FREE
            }
            // The stored gate's own source episode being the target means going back to the
            // episode the viewer left from.
            if (state != null && state.storyObjectId == playback.storyObjectId && state.sourceEpisodeIndex == targetIndex) {
                when (request.place.ordinal) {
                    0, 3 -> Unit
                    1, 2 -> return EpisodeAccessType.SOURCE_EPISODE_RESUME
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val status = state?.status
            // Source-side exemptions apply only when no gate is pending (no state, or IDLE) or
            // when the pending gate is for this very source episode. Otherwise null is returned,
            // and checkAccess then blocks on a running wait or starts one.
            if ((status != GateStatus.ARMED && status != GateStatus.WAITING) ||
                (state != null && state.matchesSourceEpisode(playback))
            ) {
                if (premium) {
                    return EpisodeAccessType.PREMIUM
                }
                if (targetIndex == 0) {
                    return EpisodeAccessType.FIRST_TARGET_EPISODE
                }
                if (targetFree) {
                    return EpisodeAccessType.TARGET_EPISODE_FREE
                }
                // Playing the current source episode again counts as an exemption only when
                // request.resume is set.
                if (targetIndex == sourceIndex && resume) {
                    return EpisodeAccessType.SOURCE_EPISODE_RESUME
                }
                if (premium) {
                    return EpisodeAccessType.PREMIUM
                }
                if (sourceFree) {
                    return EpisodeAccessType.SOURCE_EPISODE_FREE
                }
                if (sourceFinal) {
                    return EpisodeAccessType.SOURCE_IS_FINAL
                }
            }
            return null
        }
    }
}
