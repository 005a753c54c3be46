package unnamed

/** The auth banner's kinds (its "auth_banner_type"): sign-in, or the cheap subscription's offer. */
enum class PlaybackEvent { AUTH, CHEEPSUB }
