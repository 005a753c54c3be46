/*
 * Declares an empty serializable sealed class; its subclasses must be in this package and module.
 */
package fenbenor.me.services

import kotlinx.serialization.Serializable

@Serializable
sealed class PollCompletion
