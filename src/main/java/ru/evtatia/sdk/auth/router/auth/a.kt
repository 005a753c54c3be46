package ru.evtatia.sdk.auth.router.auth

/** AuthRouter under its shrunk name (the class whose a() is back()), for Kotlin callers; Java callers need AuthRouter. */
typealias a = AuthRouter
