/*
 * Creates view models by finding the first initializer entry whose class matches the requested
 * class and calling its initializer with the creation extras. If an entry repeats a class, the
 * later one is never reached.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg initializers: InitializerEntry) : ViewModelProvider.Factory {

    val initializers: Array<out InitializerEntry> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        var match: InitializerEntry? = null
        for (item in initializers) {
            if (item.clazz == kClass) {
                match = item
                break
            }
        }
        // A missing entry and an initializer that returns null both fall through to the
        // IllegalArgumentException below.
        val created = match?.initializer?.invoke(extras) as ViewModel?
        if (created != null) {
            @Suppress("UNCHECKED_CAST")
            return created as T
        }
        throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
    }
}
