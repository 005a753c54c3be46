package ru.evtatia.sdk.kassa.payments.userAuth

/** The sign-in page came back without a cryptogram or an access token. */
object AuthCanceled
