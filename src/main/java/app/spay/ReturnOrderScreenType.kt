/*
 * Defines a screen type with no fields of its own. Every instance equals every other one, hashes
 * like OrderScreenMode.DEFAULT, and prints that mode.
 */
package app.spay

internal class ReturnOrderScreenType : ScreenType {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReturnOrderScreenType) {
            return false
        }
        if (OrderScreenMode.DEFAULT != OrderScreenMode.DEFAULT) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A constant hash, which stays consistent with all instances being equal.
        return OrderScreenMode.DEFAULT.hashCode()
    }

    override fun toString(): String {
        return "ReturnOrderScreenType(orderScreenMode=${OrderScreenMode.DEFAULT})"
    }
}
