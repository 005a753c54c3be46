package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus (greenrobot EventBus): screens register for the events they mark with
 * [Subscribe], and [getDefault] is the one bus of the process.
 */
class PostTarget : EventBus() {
    companion object {
        private val bus by lazy { PostTarget() }

        @JvmStatic
        fun getDefault(): PostTarget = bus
    }
}

typealias Subscribe = org.greenrobot.eventbus.Subscribe
