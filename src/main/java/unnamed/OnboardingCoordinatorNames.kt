package unnamed

import android.content.Context

/** The onboarding repository of the app's context: the process-wide OnboardingStoreCache's. */
object OnboardingRepositoryProvider {
    fun get(context: Context): OnboardingRepository = OnboardingStoreCache.INSTANCE.getOrCreateStore(context)
}
