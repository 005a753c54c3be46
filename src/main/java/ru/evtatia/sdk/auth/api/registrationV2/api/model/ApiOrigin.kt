package ru.evtatia.sdk.auth.api.registrationV2.api.model

/** The registration API's service kind ("type" of a Service, a request's "origin"): the account API's ServiceType. */
typealias ApiOrigin = ru.evtatia.sdk.auth.api.account.model.ServiceType
