package app.spay

/** How the SPay app token was obtained (AppTokenModel.typeAuth); its callers read no member of it. */
interface AuthType
