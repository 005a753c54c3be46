package unnamed

/**
 * The compact player's control events: "audio" with the control as its action, as the play event
 * (AudioActionEvent) is sent.
 */
object PlayerEventContext {
    @JvmStatic
    fun toEvent(events: AnalyticsEventFactory, control: PlayerButton): AnalyticsBase = PlayerControlEvent(control, null, null, null, null)
}
