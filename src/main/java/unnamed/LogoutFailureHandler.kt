package unnamed

/** What the logout step does when VK ID's logout call throws: frees the guard it holds. */
object LogoutFailureHandler {
    @JvmStatic fun handle(guard: GuardToken) {
        ActiveRequestGuard.release(guard)
    }
}
