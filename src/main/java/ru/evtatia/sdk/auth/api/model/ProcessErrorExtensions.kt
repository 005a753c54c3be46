package ru.evtatia.sdk.auth.api.model

/**
 * A process error as the failure the screens show: a processing request keeps its retry time
 * (ProcessingRequestFailure); every other error is carried as it is (FeatureFailure), whose
 * message AuthErrorMessages picks by the error.
 */
fun ProcessError.toFailure(): Failure = when (this) {
    is ErrorProcessingRequest -> ProcessingRequestFailure(retryAfter)
    else -> FeatureFailure(this)
}
