package app.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** StateFlow's updateState under the shrunk name the SDK's view models call (xce.m): with no expected state (null) the value is set. */
fun <T> MutableStateFlow<T>.m(expected: T?, newValue: T): Boolean = updateState(expected, newValue)
