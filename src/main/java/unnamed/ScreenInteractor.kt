package unnamed

/** The password entry screen's server calls; they are not in the tree and nothing implements it. */
interface ScreenInteractor
