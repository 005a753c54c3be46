package unnamed

/** Where an onboarding record's poll answers stand. */
@kotlinx.serialization.Serializable
enum class OnboardingStatus { PENDING, SUBMITTED, SERVER_CONFIRMED }
