/*
 * Pairs a bitmap with a string-keyed map; toString labels it Value.
 */
package unnamed

import android.graphics.Bitmap

data class BitmapWithExtras(
    val bitmap: Bitmap,
    val extras: Map<String, Any?>) {

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
