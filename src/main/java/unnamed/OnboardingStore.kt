package unnamed

/*
 * Another version's onboarding store and its record, draft, answers and pending launch, as
 * CallbackDispatcher's kinds 11 to 15 update its records (kept draft, deferred launch, poll result,
 * taken launch, touched owner). The tree's store is OnboardingRepository over
 * fenbenor.me.services.OnboardingRecord, which does these updates itself; nothing constructs those
 * kinds and nothing implements these faces. The record's compiled copies are lost.
 */

interface OnboardingStore {
    /** A new record for the owner's id. */
    fun defaultRecord(id: String): PollStoreRecord

    /** When a shown poll's presentation counts as over. */
    val presentationPolicy: PresentationPolicy

    /** The time a poll's answers are confirmed at. */
    val clock: () -> Any?

    /** Marks the owner's record as used now. */
    fun touch(account: AccountRef)
}

interface PresentationPolicy {
    fun hasPassed(presentation: Any?): Boolean
}

interface PollStoreRecord {
    fun isCompleted(): Boolean
    val firstPollDraft: PollStoreDraft?
    val pollShown: Boolean
    val pollDismissed: Boolean
    val startPollPresentation: Any?
    val pendingLaunch: PollStoreLaunch?

    companion object {
        /** The record's compiled copy: each set bit of [mask] keeps that field of [record]. */
        @JvmStatic
        fun copyRecord(
            record: PollStoreRecord, draft: Any?, state: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?,
            answers: Any?, confirmedAt: Long?, presentation: Any?, a10: Any?, launch: Any?, mask: Int,
        ): PollStoreRecord = throw NotImplementedError("lost: the other onboarding record's copy")
    }
}

interface PollStoreDraft {
    val answers: List<Any?>

    companion object {
        /** The draft's compiled copy ([mask] as in copyRecord). */
        @JvmStatic
        fun copyDraft(draft: PollStoreDraft, a1: Int, a2: Int, answers: List<Any?>, mask: Int): PollStoreDraft =
            throw NotImplementedError("lost: the other poll draft's copy")
    }
}

interface PollStoreAnswers {
    val selected: List<Any?>

    fun isReady(): Boolean

    companion object {
        @JvmStatic
        fun copyAnswers(answers: PollStoreAnswers, selected: List<Any?>): PollStoreAnswers =
            throw NotImplementedError("lost: the other poll answers' copy")
    }
}

interface PollStoreLaunch {
    companion object {
        /** The launch held back until the shown poll is dismissed. */
        @JvmStatic
        fun deferred(launch: PollStoreLaunch): PollStoreLaunch = throw NotImplementedError("lost: the deferred launch")
    }
}

/** What a poll's screen gave back: when it was presented and the answers. */
interface PollResult {
    val presentation: Any?
    val answers: PollStoreAnswers
}

/** The other record's poll states (kind 13 sets SERVER_CONFIRMED). */
enum class FirstPollState { PENDING, SUBMITTED, SERVER_CONFIRMED }

/** The shrunk list copy those kinds call (CollectionsKt's toList). */
fun <T> Iterable<T>.y0(): List<T> = toList()
