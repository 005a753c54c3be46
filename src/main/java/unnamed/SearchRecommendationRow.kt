/*
 * Immutable row whose data-class equality and hashCode use all three properties.
 */
package unnamed

import fenbenor.me.entities.Cover

data class SearchRecommendationRow(val cover: Cover, val routerIndex: Int, val identityEpoch: Long)
