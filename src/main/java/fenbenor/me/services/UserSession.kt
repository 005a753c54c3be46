package fenbenor.me.services

/** The session object as the sign-in screens and the payment handlers name it. */
typealias UserSession = AccountSession
