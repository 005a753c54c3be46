package unnamed

/** The analytics event under the name the Kotlin sign-in activities build it by (its "Authorization error" form and the others). */
typealias ErrorDialogModel = TrackingEvent
