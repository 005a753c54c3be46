@file:JvmName("ArrayUtilsKt")

package unnamed

/** Whether array holds element (equals), for the Java callers. */
fun <T> contains(array: Array<out T>, element: T): Boolean = array.contains(element)
