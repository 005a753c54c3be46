package ru.evtatia.sdk.core_api

/** The error answer for a missing, expired or refused authentication token. */
class AuthenticationTokenErrorResponse : ApiErrorBodyResponse
