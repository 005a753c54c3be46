/*
 * Serializable record of one first-poll decision per backend and user; every field except the two
 * IDs has a default, so a payload holding only IDs still decodes.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
internal data class FirstPollExperimentDecision(
    val backendId: String,
    val userId: String,
    val route: FirstPollRoute? = null,
    val source: FirstPollDecisionSource? = null,
    val skipFinalized: Boolean = false,
    val version: Int = 1,
    val decidedAtMillis: Long? = null,
    val cohort: String? = null,
)
