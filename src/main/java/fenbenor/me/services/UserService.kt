package fenbenor.me.services

/** OfferResolver's name for the session object (as unnamed.UserService). */
typealias UserService = AccountSession
