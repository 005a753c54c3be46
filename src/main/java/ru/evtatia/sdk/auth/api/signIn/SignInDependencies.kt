package ru.evtatia.sdk.auth.api.signIn

/** AuthScreensKt's QR navigation host's name for the QR sign-in's dependencies. */
typealias SignInDependencies = SignInRequest
