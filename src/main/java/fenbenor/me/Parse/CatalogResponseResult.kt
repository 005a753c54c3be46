/*
 * Holds a decoded catalog response's sections, an empty list when absent.
 */
package fenbenor.me.Parse

import kotlinx.serialization.Serializable

@Serializable
data class CatalogResponseResult(
    val sections: List<Section> = listOf()
)
