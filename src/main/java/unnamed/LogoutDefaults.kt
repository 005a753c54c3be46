package unnamed

import androidx.lifecycle.LifecycleOwner

/** VK ID logout's default arguments as the logout step passes them: no lifecycle owner. */
object LogoutDefaults {
    @JvmField val owner: LifecycleOwner? = null
}
