package unnamed

/** The app's error log as the sign-in and onboarding code call it (moved here from SessionSupport.kt). */
object AppLog {
    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) = Logger.logError(tag, message, error)

    /** BuilderFlags set by configure, built on first use (OnboardingStoreCache's store provider). */
    @JvmStatic
    fun lazyOf(configure: (BuilderFlags) -> Unit): Lazy<BuilderFlags> = lazy { BuilderFlags().also(configure) }
}
