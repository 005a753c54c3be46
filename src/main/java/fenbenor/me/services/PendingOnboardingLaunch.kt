/*
 * Describes a launch as a kind plus a target, stored as serializable data that checks itself when
 * built. It rejects any kind outside the four listed, blank targets, targets longer than 16384
 * characters, and targets that mention a session token.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
data class PendingOnboardingLaunch(
    val kind: String,
    val target: String,
    val version: Int = 1,
    val requiresExplicitAction: Boolean = true
) {
    init {
        // A failed require throws IllegalArgumentException, so an invalid launch cannot be built.
        require(kind in listOf("STORY_COVER", "STORY_CHAT", "SCHEME", "PUSH_DIALOG"))
        require(target.isNotBlank() && target.length <= 16 * 1024)
        require(!target.contains("sessionToken", ignoreCase = true))
    }

    /**
     * copy runs the init checks again, so the result stays valid.
     */
    fun withExplicitAction() = copy(requiresExplicitAction = true)

    /** The onboarding controller's order (version first) and names: source is the kind, payload the target. */
    constructor(version: Int, kind: String, target: String, requiresExplicitAction: Boolean) : this(kind, target, version, requiresExplicitAction)
    val source: String get() = kind
    val payload: String get() = target
}
