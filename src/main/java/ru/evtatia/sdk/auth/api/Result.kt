// The answer of one of the sign-in SDK's own calls, as the VK ID start reads it: its value, or its failure.
package ru.evtatia.sdk.auth.api

sealed interface Result<out T> {
    data class Success<T>(val value: T) : Result<T>

    data class Fail(val error: Throwable) : Result<Nothing>
}
