// The screens' top-level names for androidx.compose.runtime.Updater.set on a layout node; see Updaters.
package unnamed

import androidx.compose.runtime.Composer

fun setNodeValue(composer: Composer, value: Any?, block: Function2<*, *, *>) = Updaters.set(composer, value, block)

fun updateNode(composer: Composer, value: Any?, block: Function2<*, *, *>) = Updaters.set(composer, value, block)
