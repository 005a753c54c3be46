package app.spay

/** A SPay SDK type, what AuthApi.authorize answers; ScopedTask kind 16 emits it; its class is not in the tree, so nothing implements it. */
interface AuthResponse
