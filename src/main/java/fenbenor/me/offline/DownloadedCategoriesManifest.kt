/*
 * Serializable list of category entries, each holding its data as a JSON string.
 */
package fenbenor.me.offline

import kotlinx.serialization.Serializable

@Serializable
data class DownloadedCategoriesManifest(
    val categories: List<DownloadedCategoryEntry>,
)
