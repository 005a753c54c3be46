package app.spay

/** The title a SPay screen shows (RedirectScreenState carries it); its callers read no member of it. */
interface ScreenTitle
