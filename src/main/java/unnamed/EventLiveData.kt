package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A value that observers follow, set on the main thread or posted from any other. */
open class EventLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
