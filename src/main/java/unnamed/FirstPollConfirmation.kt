/*
 * Pairs an account with its onboarding record, accepting only matching, confirmed records.
 */
package unnamed

import fenbenor.me.services.OnboardingRecord

data class FirstPollConfirmation(
    val owner: Account2,
    val record: OnboardingRecord
) {
    init {
        require(record.userId == owner.userId && record.isSubmissionConfirmed())
    }
}
