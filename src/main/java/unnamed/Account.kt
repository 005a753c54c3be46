package unnamed

/** An account row of another version's account chooser (ClickDispatcher's code 13); nothing implements it. */
interface Account
