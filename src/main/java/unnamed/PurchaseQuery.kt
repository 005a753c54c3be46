/*
 * Declares an internal, memberless task type extending AbstractTask<Any?>.
 */
package unnamed

internal class PurchaseQuery(
) : AbstractTask<Any?>() {
}
