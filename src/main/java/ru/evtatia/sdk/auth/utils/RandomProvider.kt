package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

// The sign-in SDK's one shared source of secure random numbers (the QR sign-in's random characters draw from it).
object RandomProvider {
    @JvmField val random: SecureRandom = SecureRandom()
}
