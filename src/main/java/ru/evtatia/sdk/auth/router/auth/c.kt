package ru.evtatia.sdk.auth.router.auth

/** AuthNavigator under its shrunk name, for Kotlin callers (Java callers need AuthNavigator itself). */
typealias c = AuthNavigator
