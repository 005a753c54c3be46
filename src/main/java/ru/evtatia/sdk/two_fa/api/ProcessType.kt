/*
 * Internal enum whose only kind of process is REGISTRATION.
 */
package ru.evtatia.sdk.two_fa.api

internal enum class ProcessType {
    REGISTRATION,
}
