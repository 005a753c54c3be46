/*
 * Implements Density by handing unit conversion to a FontConverter. toSp converts a dp value and
 * packs it with the Sp unit bits, while toDp unpacks an Sp value and reverts it through the same
 * converter. Equality and hashing cover density, fontScale and converter together.
 */
package unnamed

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontConverter,
) : Density {

    override fun toSp(dp: Float): Long {
        // 4294967296L is the type bits of an Sp text unit
        return TimeFormatter.pack(this.converter.convert(dp), 4294967296L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }

        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, so
        // equals stays consistent with hashCode.
        return java.lang.Float.compare(this.density, other.density) == 0 &&
            java.lang.Float.compare(this.fontScale, other.fontScale) == 0 &&
            this.converter == other.converter
    }

    override fun hashCode(): Int {
        var result = this.density.hashCode() * 31
        result = HashCodes.combine(this.fontScale, result, 31)
        return this.converter.hashCode() + result
    }

    override fun toDp(sp: Long): Float {
        // Input in any unit other than Sp is logged and yields 0.0f instead of throwing.
        if (TextUnitType__Java.isSame(TextUnitPacking.unitType(sp), 4294967296L)) {
            return this.converter.revert(TextUnitPacking.unitValue(sp))
        }
        Logger2.instance.error("Only Sp can convert to Px")
        return 0.0f
    }

    override fun toString(): String {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")"
    }
}
