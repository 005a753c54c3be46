// The saved-state reads that PrimitiveNavType (navigation's primitive nav types) calls under the shrinker's short
// names: each is the one Bundle read or check the calls around it show it to be.
package unnamed

import android.os.Bundle

/** The saved-state reader (aeg): t0 whether the key holds null, i0/m0 its Int/String; a read that finds no value of
 *  the type fails with the not-found error (vig.N). */
@Suppress("DEPRECATION")
fun aeg.t0(bundle: Bundle, key: String): Boolean = bundle.containsKey(key) && bundle.get(key) == null

fun aeg.i0(bundle: Bundle, key: String): Int {
    val value = bundle.getInt(key, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) vig.N(key)
    return value
}

fun aeg.m0(bundle: Bundle, key: String): String = bundle.getString(key) ?: vig.N(key)

/** The saved-state reader's error for a key with no value of the asked type. */
fun vig.N(key: String): Nothing = throw IllegalArgumentException(
    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type."
)
