/*
 * Open base exception whose constructors pass a message, a cause, or both straight to Exception.
 */
package com.vk.api.sdk.exceptions

open class VKApiException : Exception {
    constructor(detailMessage: String) : super(detailMessage)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
