package unnamed

/** The VK ID sign-in screen's name for the detailed failure code it reports to analytics. */
typealias FailureCode = AuthFailureReason
