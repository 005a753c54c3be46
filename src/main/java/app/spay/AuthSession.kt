package app.spay

/** A SPay SDK sign-in session: the request it authorises with (null: none). */
interface AuthSession {
    val authRequest: AuthRequest?
}
