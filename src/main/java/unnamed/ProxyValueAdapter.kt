/*
 * kj9 adapter that creates, or updates, bab instances carrying its value; equality and hash come
 * from value alone, not from info.
 */
package unnamed

private class ProxyValueAdapter(val value: y9b, info: ew9) : kj9() {
    override fun a(): hj9 = bab().apply { p = value }

    override fun b(hj: hj9) {
        (hj as bab).p = value
    }

    override fun equals(other: Any?): Boolean  {
        if (other !is ProxyValueAdapter) return false
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
