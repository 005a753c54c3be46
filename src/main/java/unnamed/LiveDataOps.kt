package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/** LiveData transformations: [distinct] passes a value on only when it differs from the last one. */
object LiveDataOps {
    @JvmStatic
    fun <T> distinct(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()
}
