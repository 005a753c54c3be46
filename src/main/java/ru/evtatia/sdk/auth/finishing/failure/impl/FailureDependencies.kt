package ru.evtatia.sdk.auth.finishing.failure.impl

/** ActionMapper's name for the failure screen's factory (failureData: whether the failure offers technical support). */
typealias FailureDependencies = FinishingFailureFactory
