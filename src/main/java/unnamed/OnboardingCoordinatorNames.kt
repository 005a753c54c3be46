package unnamed

import android.content.Context

/** The onboarding repository of the app's context: the process-wide OnboardingStoreCache's. */
object OnboardingRepositoryProvider {
    fun get(context: Context): OnboardingRepository = OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
}

/**
 * The discount offer that a push opens ("openFragment", "number_of_days", "discount_value"): the
 * trial offer dialog that MainActivity opens for the same extras and AlarmReceived names.
 */
typealias DiscountFragment = TrialDiscountFragment
