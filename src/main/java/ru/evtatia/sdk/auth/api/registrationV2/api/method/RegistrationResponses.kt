package ru.evtatia.sdk.auth.api.registrationV2.api.method

// The answers of RegistrationApi's requests, one a request; no built caller reads their fields.

class RegistrationInitResponse

class RegistrationAuthorizationAcquireResponse

class RegistrationEmailConfirmResponse

class RegistrationPhoneConfirmResponse

class RegistrationEmailSetResponse

class RegistrationPasswordSetResponse

class RegistrationPhoneSetResponse
