package app.spay

/** The sign-in outcome when authorising failed. */
class AuthError : AuthResult
