/*
 * Declares OfflinePaywallHolder as an empty subclass of njf typed with Any?.
 */
package unnamed

class OfflinePaywallHolder : njf<Any?>()
