/*
 * Holds a vector group's name, transform values, clip path data and children. equals compares
 * every field in turn, and hashCode mixes them in the same order; iteration is delegated to o2.
 */
package unnamed

import java.util.ArrayList

class VectorGroup(
	val name: String,
	val rotation: Float,
	val pivotX: Float,
	val pivotY: Float,
	val scaleX: Float,
	val scaleY: Float,
	val translationX: Float,
	val translationY: Float,
	val clipPathData: List<*>,
	val children: ArrayList<*>,
) : bhe(), Iterable<Any?> {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VectorGroup) return false

		if (name != other.name) return false
		// Floats are compared by IEEE value, so a group with a NaN field never equals another,
		// while 0.0 and -0.0 compare equal.
		if (rotation != other.rotation) return false
		if (pivotX != other.pivotX) return false
		if (pivotY != other.pivotY) return false
		if (scaleX != other.scaleX) return false
		if (scaleY != other.scaleY) return false
		if (translationX != other.translationX) return false
		if (translationY != other.translationY) return false
		if (clipPathData != other.clipPathData) return false
		if (children != other.children) return false

		return true
	}

	override fun hashCode(): Int {
		// The hash starts from name's hash times 31, and each float is folded in through ii0.b
		// with multiplier 31 in declaration order. clipPathData is mixed in through ohd.c, and
		// children's hash is added last.
		var result = name.hashCode() * 31
		result = ii0.b(rotation, result, 31)
		result = ii0.b(pivotX, result, 31)
		result = ii0.b(pivotY, result, 31)
		result = ii0.b(scaleX, result, 31)
		result = ii0.b(scaleY, result, 31)
		result = ii0.b(translationX, result, 31)
		result = ohd.c(ii0.b(translationY, result, 31), 31, clipPathData)
		return children.hashCode() + result
	}

	override operator fun iterator(): Iterator<Any?> = o2(this)
}
