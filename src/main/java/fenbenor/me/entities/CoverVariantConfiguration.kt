/*
 * Serializable map from string keys to nested records, each carrying one variant identifier.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class CoverVariantConfiguration(
    val activeVariants: Map<String, VariantConfiguration>,
) {
    @Serializable
    data class VariantConfiguration(
        val variantId: String,
    )
}
