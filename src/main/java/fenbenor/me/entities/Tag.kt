/*
 * Holds a text id, a title and an object id as strings, serializable with kotlinx.serialization.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val textId: String,
    val title: String,
    val objectId: String,
)
