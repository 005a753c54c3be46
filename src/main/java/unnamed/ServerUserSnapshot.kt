/*
 * Holds an onboarding owner, optional creation time in milliseconds, and poll answers.
 */
package unnamed

import fenbenor.me.services.FirstPollAnswers

data class ServerUserSnapshot(
    val owner: OnboardingOwner,
    val createdAtMillis: Long?,
    val answers: FirstPollAnswers
)
