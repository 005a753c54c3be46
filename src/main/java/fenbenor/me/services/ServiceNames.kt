package fenbenor.me.services

/** The app's router, as the onboarding coordinator and the account screens import it from this package. */
typealias Router = unnamed.Router

/** The deep-link scheme handler, as the onboarding coordinator imports it from this package. */
typealias Scheme = unnamed.Scheme
