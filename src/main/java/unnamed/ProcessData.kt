/*
 * Pairs a process id with a uuid string as a serializable value.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ProcessData(val pid: Int, val uuid: String)
