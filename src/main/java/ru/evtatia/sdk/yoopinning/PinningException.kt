package ru.evtatia.sdk.yoopinning

/**
 * The pinning library's failures. KeyTypeException: a key id type (KidType.fromString) other than "1" or "2"; its
 * message is the rejected value.
 */
sealed class PinningException(message: String) : Exception(message) {
    class KeyTypeException(val value: String) : PinningException(value)
}
