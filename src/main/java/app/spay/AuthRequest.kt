package app.spay

/** A SPay SDK type, the request that an AuthSession holds for AuthApi.authorize; its class is not in the tree, so nothing implements it. */
interface AuthRequest
