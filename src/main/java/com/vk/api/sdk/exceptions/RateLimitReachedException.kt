/*
 * Reports a rate-limit failure for the named method as a VKApiExecutionException with code 29.
 */
package com.vk.api.sdk.exceptions

class RateLimitReachedException(method: String) : VKApiExecutionException(29, method, "Rate limit reached.")
