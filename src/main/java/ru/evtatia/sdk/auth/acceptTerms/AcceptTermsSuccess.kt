package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.Process

/** The accept-terms request's answer when the terms were accepted: the enrollment's next step. */
data class AcceptTermsSuccess(val process: Process)
