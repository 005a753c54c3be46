package app.spay

/** The mode the SPay card list opens in (ShowSelectCardScreenEvent carries it); its callers read no member of it. */
interface CardsMode
