package ru.evtatia.sdk.auth.api.model

/** The failure that a process error stands for: a request still being processed, or the feature's own error. */
fun ProcessError.toFailure(): Failure = when (this) {
    is ErrorProcessingRequest -> ProcessingRequestFailure(retryAfter)
    else -> FeatureFailure(this)
}
