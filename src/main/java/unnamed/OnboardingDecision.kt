/*
 * Immutable value holding an onboarding owner, a start route and an optional record.
 */
package unnamed

import fenbenor.me.services.OnboardingRecord

internal data class OnboardingDecision(
    val owner: OnboardingOwner,
    val route: StartupKind,
    val record: OnboardingRecord?,
)
