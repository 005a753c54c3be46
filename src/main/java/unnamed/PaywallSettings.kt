package unnamed

import java.util.UUID

/** The upgrade paywall's exposure id: each paywall the timer opens gets a fresh one (as a changed offer does in the checkout). */
object PaywallSettings {
    fun current(): String = UUID.randomUUID().toString()
}
