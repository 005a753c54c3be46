/*
 * Wraps an ElementKey, so two wrappers are equal exactly when their keys are equal; the hash is
 * the key's hash times 31.
 */
package unnamed

class KeyWrapper(val key: ElementKey) : KeyedElement {
    override fun equals(other: Any?): Boolean {
        if (other is KeyWrapper) {
            return key == other.key
        }
        return false
    }

    override fun hashCode(): Int = key.hashCode() * 31
}
