// The screens' names for Compose's snapshot state, androidx.compose.runtime.MutableState. The decompiled code
// reads and writes it through getValue()/setValue(...), the JVM names of its value property.
package unnamed

import androidx.compose.runtime.State

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableStateValue<T> = androidx.compose.runtime.MutableState<T>
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias MutableValueState = androidx.compose.runtime.MutableState<Any?>
typealias SnapshotState = androidx.compose.runtime.MutableState<Any?>

fun <T> State<T>.getValue(): T = value

fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}
