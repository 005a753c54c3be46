/*
 * Holds one purchased product as immutable data; only expiresDate may be null, and equality
 * compares every field.
 */
package unnamed

import java.util.Date

data class Product(
    val type: String,
    val productId: String,
    val purchaseDate: Date,
    val originalTransactionId: String,
    val isTrialPeriod: Boolean,
    val expiresDate: Date?,
    val quantity: Int,
    val canceled: Boolean,
    val count: Int)
