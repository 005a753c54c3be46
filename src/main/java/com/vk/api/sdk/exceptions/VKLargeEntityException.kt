/*
 * Open exception that holds only a detail message and extends Exception directly, not
 * VKApiException.
 */
package com.vk.api.sdk.exceptions

open class VKLargeEntityException (detailMessage: String) :
    Exception(detailMessage) {
}
