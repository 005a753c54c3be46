package ru.evtatia.sdk.kassa.payments.userAuth

/** The user sign-in failed. */
object UserAuthFailed
