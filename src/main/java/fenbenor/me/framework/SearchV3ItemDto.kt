/*
 * Serializable search result entry whose default values let absent JSON keys decode without error.
 */
package fenbenor.me.framework

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import fenbenor.me.entities.Cover

@Serializable
data class SearchV3ItemDto(
    val type: String = "",
    val id: String? = null,
    val textId: String? = null,
    val title: String? = null,
    val storyCount: Int = 0,
    val cover: Cover? = null,
    val docId: String? = null,
    @Transient val readersCount: Int? = null,
    @Transient val shortAuthor: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val highlight: String? = null,
    val rank: Int? = null,
)
