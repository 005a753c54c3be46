package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.Process

/** The accept-terms request's answer when the terms were accepted: the enrollment's next step. */
data class AcceptTermsSuccess(val process: Process)

/** The shrunk name TaggedAdapter (the accept-terms interactor, kind 16) gives it. */
typealias b = AcceptTermsSuccess
