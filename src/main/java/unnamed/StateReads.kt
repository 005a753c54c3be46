package unnamed

/*
 * SwitchedAction's case 22: a value read under a key with the default read policy, kept in the
 * caller's ref. Neither the key's class nor the read is in the tree (lost).
 */

/** The key a value is read under. */
interface StateKey

/** The read policy the case passes (its only one). */
class DefaultReadPolicy private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultReadPolicy()
    }
}

object StateReads {
    @JvmStatic
    fun read(key: StateKey, policy: DefaultReadPolicy): Any? = throw NotImplementedError("lost: StateReads.read")
}
