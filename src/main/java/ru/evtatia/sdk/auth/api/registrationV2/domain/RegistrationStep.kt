package ru.evtatia.sdk.auth.api.registrationV2.domain

/** A step of the registration process that the server answers with, tied to the request it answers. */
internal sealed class RegistrationStep {
    abstract val requestId: String
}
