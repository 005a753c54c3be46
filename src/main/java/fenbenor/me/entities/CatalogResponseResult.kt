/*
 * Catalog payload; a missing sections field decodes as an empty list.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class CatalogResponseResult(
    val sections: List<Section> = emptyList(),
)
