package unnamed

/** What kind of failure the VK sign-in's screen shows (SuspendBlock2 case 18). */
enum class AuthErrorType {
    NETWORK,
    LINKING,
    CONFIGURATION,
    UNKNOWN,
}
