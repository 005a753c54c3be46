package ru.evtatia.sdk.core_api

/** The answer for a request the server is still processing; retryAfter (milliseconds), when given, says when to ask again. */
data class ProcessApiResponseBody(val retryAfter: Int? = null)
