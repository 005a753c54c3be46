// Stand-in for the emoji text library's shared editable factory (its shrunk internal): the text fields get plain editables.
package unnamed

import android.text.Editable

/** The one editable factory the emoji text fields share; it makes plain editables. */
class EditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: EditableFactory? = null

        /** The layout's change-watcher class, when it could be found. */
        @JvmField
        var changeWatcherClass: Class<*>? = null
    }
}
