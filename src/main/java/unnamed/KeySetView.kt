/*
 * Exposes wg8's keys as a MutableSet. Reads such as contains, isEmpty and size go through the fzb
 * view, and writes go through wg8 methods; both fields refer to the same object. Bulk add and
 * remove report a change by comparing the count d before and after the loop.
 */
package unnamed

class KeySetView(set: wg8) : MutableSet<Any?> {

	val keys: fzb = set
	val map: wg8 = set

	override fun add(element: Any?): Boolean {
		return map.d(element)
	}

	override fun addAll(elements: Collection<Any?>): Boolean {
		val previousSize = map.d
		for (k in elements) {
			map.k(k)
		}
		return previousSize != map.d
	}

	override fun clear() {
		map.e()
	}

	override fun contains(element: Any?): Boolean {
		return keys.a(element)
	}

	override fun containsAll(elements: Collection<Any?>): Boolean {
		for (k in elements) {
			if (!keys.a(k)) return false
		}
		return true
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null) return false
		if (other is KeySetView) {
			return keys == other.keys
		}
		return false
	}

	override fun hashCode(): Int {
		return keys.hashCode()
	}

	override fun isEmpty(): Boolean {
		return keys.b()
	}

	override fun iterator(): MutableIterator<Any?> {
		return rg8(this)
	}

	override fun remove(element: Any?): Boolean {
		return map.l(element)
	}

	override fun removeAll(elements: Collection<Any?>): Boolean {
		val previousSize = map.d
		for (k in elements) {
			map.i(k)
		}
		return previousSize != map.d
	}

	override fun retainAll(elements: Collection<Any?>): Boolean {
		val set = map
		val keysArray = set.b
		val previousSize = set.d
		val metadata = set.a
		// With fewer than two metadata words, lastIndex is negative and nothing is scanned.
		val lastIndex = metadata.size - 2
		if (lastIndex >= 0) {
			var i = 0
			while (true) {
				var bitSet = metadata[i]
				// Skip metadata groups in which no slot is occupied
				if (((bitSet.inv() shl 7) and bitSet and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
					// For i below lastIndex, (i - lastIndex).inv() is non-negative, so all 8 slots
					// are scanned. At i == lastIndex, (0).inv() is -1, which gives 1, so only 7
					// slots are scanned and the loop then breaks.
					val bitCount = 8 - (i - lastIndex).inv().ushr(31)
					for (idx in 0 until bitCount) {
						// A low byte under 128 (high bit clear) marks an occupied slot. Slot idx
						// of group i maps to key index i*8+idx; for example, group 2, slot 3 gives
						// 19.
						if ((0xFFL and bitSet) < 128L) {
							val index = (i shl 3) + idx
							// Keys absent from elements are removed in place while the scan
							// continues over the same word.
							if (keysArray[index] !in elements) set.m(index)
						}
						bitSet = bitSet shr 8
					}
					if (bitCount != 8) break
				}
				if (i == lastIndex) break
				i++
			}
		}
		return previousSize != set.d
	}

	override val size: Int
		get() {
			return keys.d
		}

	override fun toString(): String {
		return keys.toString()
	}
}
