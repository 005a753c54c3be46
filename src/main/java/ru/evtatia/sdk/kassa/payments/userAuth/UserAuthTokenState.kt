package ru.evtatia.sdk.kassa.payments.userAuth

/** The user sign-in state that holds the token. */
interface UserAuthTokenState {
    val token: String?
}
