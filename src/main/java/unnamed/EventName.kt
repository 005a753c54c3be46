package unnamed

/** The VK ID sign-in's analytics events; each is sent under its name in lowercase. */
enum class EventName {
    AUTH_STARTED,
    PROVIDER_SELECTED_AUTOMATIC,
    OAUTH_FAILED,
}
