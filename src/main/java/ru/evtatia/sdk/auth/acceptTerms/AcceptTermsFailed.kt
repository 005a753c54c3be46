package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.model.Failure

/** The accept-terms request's answer when it failed: the process's error or the request's failure. */
data class AcceptTermsFailed(val failure: Failure)

/** The shrunk name TaggedAdapter (the accept-terms interactor, kind 16) gives it. */
typealias c = AcceptTermsFailed
