package com.vk.api.sdk.exceptions

/**
 * An API call that the server answered with an error: its code, the method called, and the server's message
 * (written from RateLimitReachedException, code 29).
 */
open class VKApiExecutionException(val code: Int, val apiMethod: String, detailMessage: String) :
    VKApiException(detailMessage)
