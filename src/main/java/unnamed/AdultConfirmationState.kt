/*
 * Onboarding state for adult confirmation: owner, saving flag and error.
 */
package unnamed

import fenbenor.me.core.AppError

data class AdultConfirmationState(
    val owner: OnboardingOwner,
    val saving: Boolean,
    val error: AppError?
)
