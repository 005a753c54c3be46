package app.spay

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow's value setter under the shrunk name the SDK's bodies call (xce.l). */
fun <T> MutableStateFlow<T>.l(value: T) {
    this.value = value
}
