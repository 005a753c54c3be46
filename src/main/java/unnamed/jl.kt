/*
 * Bundles a Context, ht3, Long and aab with value equality, comparing the Long through lmf.a and
 * hashing it with Long.hashCode.
 */
package unnamed

import android.content.Context

class jl(
    val a: Context,
    val b: ht3,
    val c: Long,
    val d: aab
) {

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = result * 31 + b.hashCode()
        result = result * 31 + c.hashCode()
        result = result * 31 + d.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check; jl is final, so this matches an is test.
        if (other?.javaClass != jl::class.java) return false

        other as jl

        return a == other.a &&
                b == other.b &&
                lmf.a(c, other.c) &&
                d == other.d
    }
}
