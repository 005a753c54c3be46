package app.spay

/** A result of a SPay API call (the parent of SpasiboBonusesResult). */
abstract class SpayResult
