package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fenbenor.me.core.AppError

/**
 * The main screen's state that MainActivity observes: [startupState] holds a start-up error (null
 * when there is none), [messages] the texts to show as a message, [navigationEvents] whether the
 * user has active subscriptions. The activity's start-up jobs post to them.
 */
class MainScreenViewModel : ViewModel() {
    val startupState = MutableLiveData<AppError?>(null)
    val messages = MutableLiveData<String>()
    val navigationEvents = MutableLiveData<Boolean>()
}
