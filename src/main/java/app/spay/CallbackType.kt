package app.spay

/** A SPay callback (EmptyCallback is the stateless one); its callers read no member of it. */
interface CallbackType
