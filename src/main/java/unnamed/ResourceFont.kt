/*
 * Identifies a font by resource id, weight and settings; equality compares all three.
 */
package unnamed

class ResourceFont(val resId: Int, val weight: b95, val settings: a95) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ResourceFont) return false
		return resId == other.resId && weight == other.weight && settings == other.settings
	}

	override fun hashCode(): Int {
		// resId and weight.b are folded through jl6.c with multiplier 31, and the hash of
		// settings.a is added last.
		val result = jl6.c(0, jl6.c(0, (resId * 31 + weight.b) * 31, 31), 31)
		return settings.a.hashCode() + result
	}

	override fun toString(): String {
		return "ResourceFont(resId=" + resId + ", weight=" + weight + ", style=Normal, loadingStrategy=Blocking)"
	}
}
