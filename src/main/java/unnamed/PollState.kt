package unnamed

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/**
 * What the first poll's store publishes for one draft: its reference, the answers so far, where it
 * stands, whether that standing is unknown (the server's answer was lost), and whether the answers
 * were sent.
 */
data class PollState(
    val ref: PollDraftRef,
    val draft: FirstPollDraft,
    val status: PollStatus?,
    val statusUnknown: Boolean = false,
    val answersSent: Boolean = false,
) {
    /** Saved, confirmed, not required, superseded or cancelled: nothing more happens to the draft. */
    fun isFinal(): Boolean = status != null && status.ordinal >= PollStatus.SAVED.ordinal

    companion object {
        /** The copy in the compiler's form: each bit of [mask] keeps that field (ref 1, draft 2, status 4, statusUnknown 8, answersSent 16). */
        @JvmStatic
        fun copyOf(
            state: PollState, ref: PollDraftRef?, draft: FirstPollDraft?, status: PollStatus?,
            statusUnknown: Boolean, answersSent: Boolean, mask: Int,
        ): PollState = PollState(
            if (mask and 1 != 0) state.ref else ref!!,
            if (mask and 2 != 0) state.draft else draft!!,
            if (mask and 4 != 0) state.status else status,
            if (mask and 8 != 0) state.statusUnknown else statusUnknown,
            if (mask and 16 != 0) state.answersSent else answersSent,
        )
    }
}

/** The dialog's and its actions' name for the published state. */
typealias FirstPollSession = PollState
