package bus

import org.greenrobot.eventbus.EventBus
import unnamed.PostTarget

/** The app's event bus as the push handler reaches it: the one bus of the process. */
object EventDispatcher {
    @JvmStatic
    fun getInstance(): EventBus = PostTarget.getDefault()
}
