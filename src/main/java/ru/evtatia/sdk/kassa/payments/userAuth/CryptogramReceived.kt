package ru.evtatia.sdk.kassa.payments.userAuth

/** The sign-in page came back with a cryptogram. */
data class CryptogramReceived(val cryptogram: String)
