/*
 * Unchecked exception with a fixed message and no constructor arguments.
 */
package fenbenor.me.services

class OnboardingSnapshotUnavailableException(
) : IllegalStateException(
    "The account creation date is unavailable"
)
