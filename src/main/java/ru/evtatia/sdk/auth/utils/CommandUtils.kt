/*
 * Suspends 300 ms before running the given block, then returns its result.
 */
package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.delay

internal const val INIT_OPERATIONS_DELAY_MS = 300L
internal const val MAX_RETRY_COUNT = 5

internal suspend fun <T> executeWithDelay(block: suspend () -> T): T {
    delay(INIT_OPERATIONS_DELAY_MS)
    return block()
}
