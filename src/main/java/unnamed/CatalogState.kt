package unnamed

import androidx.lifecycle.MutableLiveData

/** The older payment screen's error message (null when there is none), posted from any thread. */
class CatalogState : MutableLiveData<String?>() {
    fun post(message: String?) = postValue(message)
}
