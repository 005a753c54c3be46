/*
 * Pairs a trial length in days with an optional discount value.
 */
package unnamed

data class DiscountInfo(val trialDays: Int, val discountValue: Int?)
