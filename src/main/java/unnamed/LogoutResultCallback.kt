package unnamed

import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail
import kotlin.coroutines.resume

/** VK ID's logout answer for the logout work's waiting step: frees the guard, then resumes with null or the failure. */
class LogoutResultCallback(private val guard: GuardToken, private val continuation: iy1) : VKIDLogoutCallback {
    override fun onSuccess() {
        ActiveRequestGuard.release(guard)
        continuation.resume(null)
    }

    override fun onFail(fail: VKIDLogoutFail) {
        ActiveRequestGuard.release(guard)
        continuation.resume(fail)
    }
}
