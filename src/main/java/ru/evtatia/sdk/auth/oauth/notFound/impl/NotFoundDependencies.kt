package ru.evtatia.sdk.auth.oauth.notFound.impl

/** What the "account not found" screen's logic is built from: its interactor (first) and the process type (second). */
class NotFoundDependencies(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
)
