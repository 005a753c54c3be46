package fenbenor.me.usecase

/** The release-status use case, as the onboarding coordinator imports it from this package. */
typealias GetReleaseStatus = unnamed.GetReleaseStatus
