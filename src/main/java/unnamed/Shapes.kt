/*
 * Bundles eight shape styles taken from ShapeTokens, together with a shared RECTANGLE constant.
 * equals, hashCode and toString are written by hand over all eight instance fields. As a result,
 * two Shapes are equal exactly when every field matches its counterpart, and equal instances hash
 * alike. Because every field gets the same token, any two instances are currently equal.
 */
package unnamed

class Shapes {
    companion object {
        /**
         * RECTANGLE belongs to the companion, so equals, hashCode and toString never consider it.
         */
        @JvmField val RECTANGLE: ShapeStyle = androidx.compose.ui.graphics.RectangleShape
    }

    val extraSmall: ShapeStyle = ShapeTokens.ExtraSmall
    val small: ShapeStyle = ShapeTokens.Small
    val medium: ShapeStyle = ShapeTokens.Medium
    val large: ShapeStyle = ShapeTokens.Large
    val extraLarge: ShapeStyle = ShapeTokens.ExtraLarge
    val largeIncreased: ShapeStyle = ShapeTokens.LargeIncreased
    val extralargeIncreased: ShapeStyle = ShapeTokens.ExtraLargeIncreased
    val extraExtraLarge: ShapeStyle = ShapeTokens.ExtraExtraLarge

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Shapes) {
            return false
        }
        if (extraSmall != other.extraSmall) {
            return false
        }
        if (small != other.small) {
            return false
        }
        if (medium != other.medium) {
            return false
        }
        if (large != other.large) {
            return false
        }
        if (extraLarge != other.extraLarge) {
            return false
        }
        if (largeIncreased != other.largeIncreased) {
            return false
        }
        if (extralargeIncreased != other.extralargeIncreased) {
            return false
        }
        if (extraExtraLarge != other.extraExtraLarge) {
            return false
        }
        return true
    }

    /**
     * The fields are folded in declaration order with multiplier 31, and Int overflow wraps. With
     * two fields a and b, this gives a*31 + b; with eight fields, the first field's hash is
     * multiplied by 31 seven times.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode() * 31
        result = (small.hashCode() + result) * 31
        result = (medium.hashCode() + result) * 31
        result = (large.hashCode() + result) * 31
        result = (extraLarge.hashCode() + result) * 31
        result = (largeIncreased.hashCode() + result) * 31
        result = (extralargeIncreased.hashCode() + result) * 31
        return extraExtraLarge.hashCode() + result
    }

    override fun toString(): String {
        // largeIncreased is printed before extraLarge, which differs from the declaration order.
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large +
            ", largeIncreased=" + largeIncreased + ", extraLarge=" + extraLarge + ", extralargeIncreased=" +
            extralargeIncreased + ", extraExtraLarge=" + extraExtraLarge + ")"
    }
}
