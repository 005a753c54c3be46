package app.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow's value setter under the shrunk name the SDK's bodies call (xce.l). */
fun <T> MutableStateFlow<T>.l(value: T) {
    this.value = value
}

/** StateFlow's updateState under the shrunk name the SDK's view models call (xce.m): with no expected state (null) the value is set. */
fun <T> MutableStateFlow<T>.m(expected: T?, newValue: T): Boolean = updateState(expected, newValue)
