package app.spay

/** The cards a SPay card list shows (ShowSelectCardScreenEvent carries them); its callers read no member of it. */
interface ListOfCards
