package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.model.Failure

/** The accept-terms request's answer when it failed: the process's error or the request's failure. */
data class AcceptTermsFailed(val failure: Failure)
