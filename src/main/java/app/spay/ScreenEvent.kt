package app.spay

/** An event a SPay screen hands its handler (the parent of OtpReview). */
abstract class ScreenEvent : StateEvent {
    /** A screen's start or stop, as the screens hand it to their view models. */
    class LifecycleEvent(@JvmField val name: String) : ScreenEvent()

    /** The three events whose arrival ScreenStateFlags records. */
    object Primary : ScreenEvent()
    object Secondary : ScreenEvent()
    object Tertiary : ScreenEvent()

    companion object {
        @JvmField val STARTED: ScreenEvent = LifecycleEvent("STARTED")
        @JvmField val STOPPED: ScreenEvent = LifecycleEvent("STOPPED")
    }
}
