package unnamed

/** Where an onboarding record's poll answers stand. */
enum class OnboardingStatus { PENDING, SUBMITTED, SERVER_CONFIRMED }
