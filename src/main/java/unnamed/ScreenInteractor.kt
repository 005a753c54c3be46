package unnamed

/** The password entry screen's server calls (not in the tree): the sign-in service's stand-in stands for them. */
interface ScreenInteractor
