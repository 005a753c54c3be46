package ru.evtatia.sdk.auth.oauth.notFound.impl

/** ActionMapper's name for the "account not found" screen's factory (its interactor first, the process type second). */
typealias NotFoundDependencies = OauthNotFoundViewModelFactory
