package unnamed

import android.content.Context

/**
 * The config store that the kassa component takes and DispatchTask's case 24 saves through (a key and a lazy
 * value for a context). Its save step is not in the tree.
 */
open class ConfigStore {
    companion object {
        @JvmStatic
        fun save(store: ConfigStore?, context: Context?, key: String?, value: LazyDelegate?) {
            throw NotImplementedError("lost: ConfigStore.save")
        }
    }
}
