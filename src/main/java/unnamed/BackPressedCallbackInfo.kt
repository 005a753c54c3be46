/*
 * Pairs a back-press callback with an optional lifecycle owner reference and gives the pair value
 * semantics, so two infos with equal callback and owner compare and hash alike.
 */
package unnamed

class BackPressedCallbackInfo(
    val owner: LifecycleOwnerRef?,
    val callback: OnBackCallback
): BackEventInfo() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackPressedCallbackInfo) return false

        if (callback != other.callback) return false
        if (owner != other.owner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = callback.hashCode()
        // A null owner adds 0, so infos without an owner hash by their callback alone.
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
    }
}
