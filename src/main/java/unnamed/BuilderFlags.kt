package unnamed

/** The two switches that OnboardingStoreCache's provider is built with (ServiceFactory3 variant 15 sets both). */
class BuilderFlags {
    @JvmField var allowed = false
    @JvmField var enabled = false
}
