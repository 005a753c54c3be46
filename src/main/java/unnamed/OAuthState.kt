package unnamed

/** Where the VK ID sign-in of OAuthFlowHandler (the Java one) stands: still running, or given up. */
enum class OAuthState { PENDING, ABANDONED }
