/*
 * Holds a serializable snapshot of one user's onboarding state and derives whether the first-poll
 * answers are confirmed, which answers apply and whether onboarding should run. Both
 * resolvedAnswers and needsOnboarding build on isConfirmed.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import unnamed.OnboardingStatus

@Serializable
data class OnboardingRecord(
    val backendId: String,
    val userId: String,
    val version: Int = 1,
    val pollPresented: Boolean = false,
    val completion: OnboardingStatus = OnboardingStatus.PENDING,
    val submittedAnswers: FirstPollAnswers? = null,
    val serverConfirmedAnswers: FirstPollAnswers? = null,
    val confirmedAtMillis: Long? = null,
    val serverCreatedAtMillis: Long? = null,
    val localStoryFlowStarted: Boolean = false,
    val selectedStoryTextId: String? = null,
    val rejectedAdultStoryTextId: String? = null,
    val storyPresented: Boolean = false,
    val pendingLaunch: PendingOnboardingLaunch? = null,
    val draft: FirstPollDraft = FirstPollDraft(),
    val storySource: String? = null,
    val pollRequestId: String? = null,
) {
    fun isSubmissionConfirmed(): Boolean = isConfirmed

    /**
     * Returns null unless confirmed; otherwise picks the answers that match the stage, so
     * SUBMITTED yields submittedAnswers even when serverConfirmedAnswers is set.
     */
    val resolvedAnswers: FirstPollAnswers?
        get() = if (!isConfirmed) null else when (completion) {
            // Unreachable while isConfirmed is false for PENDING; the branch keeps the when
            // exhaustive.
            OnboardingStatus.PENDING -> null
            OnboardingStatus.SUBMITTED -> submittedAnswers
            OnboardingStatus.SERVER_CONFIRMED -> serverConfirmedAnswers
        }

    // Confirmed once a confirmation time is set and the answers for the current state map to a known age rule.
    val isConfirmed: Boolean
        get() = confirmedAtMillis != null && when (completion) {
            OnboardingStatus.PENDING -> false
            OnboardingStatus.SUBMITTED -> submittedAnswers?.hasKnownAgeBin() == true
            OnboardingStatus.SERVER_CONFIRMED -> serverConfirmedAnswers?.hasKnownAgeBin() == true
        }

    /**
     * Requires the local story flow to have started; for example, pollPresented true with
     * localStoryFlowStarted false gives false.
     */
    val needsOnboarding: Boolean
        get() = localStoryFlowStarted && (isConfirmed || pollPresented)
}
