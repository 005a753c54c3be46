/*
 * Keeps one shared value for subclasses, which compute it and register or unregister its source.
 * updateValue stores a changed value under lock and notifies a copy of the listeners on the
 * configured main-thread executor.
 */
package unnamed

import android.content.Context

abstract class AbstractValueNotifier(
    context: Context,
    val config: ExecutorProvider
) {

    val appContext: Context = context.applicationContext

    val listeners: MutableSet<ValueNotifyListener> = LinkedHashSet()
    val lock = Any()
    var currentValue: Any? = null

    abstract fun computeValue(): Any?

    abstract fun register()

    abstract fun unregister()

    fun updateValue(value: Any?) {
        synchronized(lock) {
            // A null current value always counts as a change, so repeated null updates notify
            // listeners every time.
            if (currentValue == null || currentValue!! != value) {
                currentValue = value

                val snapshot = listeners.toList()
                config.mainThreadExecutor.execute { snapshot.forEach { it.onConstraintChanged(currentValue) } }
            }
        }
    }
}
