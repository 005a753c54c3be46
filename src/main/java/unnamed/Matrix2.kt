/*
 * Works on 4x4 transforms held as plain 16-float arrays stored column by column. Indices 12 and 13
 * hold the x and y translation, and 3, 7 and 15 form the perspective row. The companion functions
 * change the given array or rect in place and do nothing if an array has fewer than 16 entries,
 * except mapPoint, which returns the point unchanged. An array from identity or setIdentity can be
 * composed with multiply and translate, then used by mapPoint or mapRect.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Keeps the given array itself, so changes made through the companion functions also change this
 * instance's equality and hash.
 */
class Matrix2(val values:FloatArray)  {

    companion object {
        /**
         * Allocates a new array on every call, so callers can mutate it.
         */
        fun identity() = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )

        /**
         * The point is packed as two float bit patterns, x in the high half and y in the low half,
         * and is mapped as (x, y, 0, 1) divided by w. For example, with m12 = 5, m13 = 2 and
         * otherwise identity, (1, 3) gives w = 1 and maps to (6, 5).
         */
        fun mapPoint(point: Long, mtx: FloatArray): Long {
            if (mtx.size < 16) return point
            val m0 = mtx[0]; val m1 = mtx[1]; val m3 = mtx[3]
            val m4 = mtx[4]; val m5 = mtx[5]; val m7 = mtx[7]
            val m12 = mtx[12]; val m13 = mtx[13]; val m15 = mtx[15]
            val ix = Float.fromBits((point shr 32).toInt())
            val iy = Float.fromBits((point and 0xffffffffL).toInt())

            // A zero denominator gives an infinite reciprocal, so the check below sends the point
            // to (0, 0).
            var w = 1f / (m7 * iy + m3 * ix + m15)
            // a non-finite perspective factor maps to zero
            if (w.toRawBits() and Int.MAX_VALUE >= 0x7f800000) w = 0f
            val x = w * (m4 * iy + m0 * ix + m12)
            val y = w * (m5 * iy + m1 * ix + m13)
            // Masking y stops a negative y's sign extension from overwriting the x half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Maps all four corners like mapPoint and replaces rect with their axis-aligned bounding
         * box, so a rotated rect grows.
         */
        fun mapRect(mtx: FloatArray, rect: androidx.compose.ui.geometry.MutableRect) {
            if (mtx.size < 16) return

            val m0 = mtx[0]; val m1 = mtx[1]; val m3 = mtx[3]
            val m4 = mtx[4]; val m5 = mtx[5]; val m7 = mtx[7]
            val m12 = mtx[12]; val m13 = mtx[13]; val m15 = mtx[15]
            val left = rect.left; val top = rect.top
            val right = rect.right; val bottom = rect.bottom

            var w1 = 1f / (m3 * left + m7 * top + m15)
            if (w1.toRawBits() and Int.MAX_VALUE >= 0x7f800000) w1 = 0f
            val x1 = w1 * (m0 * left + m4 * top + m12)
            val y1 = w1 * (m1 * left + m5 * top + m13)
            var w2 = 1f / (m3 * left + m7 * bottom + m15)
            if (w2.toRawBits() and Int.MAX_VALUE >= 0x7f800000) w2 = 0f
            val x2 = w2 * (m0 * left + m4 * bottom + m12)
            val y2 = w2 * (m1 * left + m5 * bottom + m13)
            var w3 = 1f / (m3 * right + m7 * top + m15)
            if (w3.toRawBits() and Int.MAX_VALUE >= 0x7f800000) w3 = 0f
            val x3 = w3 * (m0 * right + m4 * top + m12)
            val y3 = w3 * (m1 * right + m5 * top + m13)
            var w4 = 1f / (m3 * right + m7 * bottom + m15)
            if (w4.toRawBits() and Int.MAX_VALUE >= 0x7f800000) w4 = 0f
            val x4 = w4 * (m0 * right + m4 * bottom + m12)
            val y4 = w4 * (m1 * right + m5 * bottom + m13)

            // Min and max over all corners keep left <= right and top <= bottom even when an axis
            // is flipped.
            rect.left = min(x1, min(x2, min(x3, x4)))
            rect.top = min(y1, min(y2, min(y3, y4)))

            rect.right = max(x1, max(x2, max(x3, x4)))
            rect.bottom = max(y1, max(y2, max(y3, y4)))
        }

        fun setIdentity(mtx: FloatArray) {
            if (mtx.size < 16) return
            mtx[0] = 1f; mtx[1] = 0f; mtx[2] = 0f; mtx[3] = 0f
            mtx[4] = 0f; mtx[5] = 1f; mtx[6] = 0f; mtx[7] = 0f
            mtx[8] = 0f; mtx[9] = 0f; mtx[10] = 1f; mtx[11] = 0f
            mtx[12] = 0f; mtx[13] = 0f; mtx[14] = 0f; mtx[15] = 1f
        }


        /**
         * Replaces mtx1 with the transform that applies mtx1 first and mtx2 second. For example,
         * mtx1 translating x by 1 and mtx2 scaling by 2 give m0 = 2 and m12 = 2, so x = 0 maps to
         * 2.
         */
        fun multiply(mtx1: FloatArray, mtx2: FloatArray) {
            if (mtx1.size < 16 || mtx2.size < 16) return

            // All entries are read before any write, so the result stays correct even when mtx1
            // and mtx2 are the same array.
            val m0 = mtx1[0]; val m1 = mtx1[1]; val m2 = mtx1[2]; val m3 = mtx1[3]
            val m4 = mtx1[4]; val m5 = mtx1[5]; val m6 = mtx1[6]; val m7 = mtx1[7]
            val m8 = mtx1[8]; val m9 = mtx1[9]; val m10 = mtx1[10]; val m11 = mtx1[11]
            val m12 = mtx1[12]; val m13 = mtx1[13]; val m14 = mtx1[14]; val m15 = mtx1[15]

            val n0 = mtx2[0]; val n1 = mtx2[1]; val n2 = mtx2[2]; val n3 = mtx2[3]
            val n4 = mtx2[4]; val n5 = mtx2[5]; val n6 = mtx2[6]; val n7 = mtx2[7]
            val n8 = mtx2[8]; val n9 = mtx2[9]; val n10 = mtx2[10]; val n11 = mtx2[11]
            val n12 = mtx2[12]; val n13 = mtx2[13]; val n14 = mtx2[14]; val n15 = mtx2[15]

            mtx1[0] = m0 * n0 + m1 * n4 + m2 * n8 + m3 * n12
            mtx1[1] = m0 * n1 + m1 * n5 + m2 * n9 + m3 * n13
            mtx1[2] = m0 * n2 + m1 * n6 + m2 * n10 + m3 * n14
            mtx1[3] = m0 * n3 + m1 * n7 + m2 * n11 + m3 * n15

            mtx1[4] = m4 * n0 + m5 * n4 + m6 * n8 + m7 * n12
            mtx1[5] = m4 * n1 + m5 * n5 + m6 * n9 + m7 * n13
            mtx1[6] = m4 * n2 + m5 * n6 + m6 * n10 + m7 * n14
            mtx1[7] = m4 * n3 + m5 * n7 + m6 * n11 + m7 * n15

            mtx1[8] = m8 * n0 + m9 * n4 + m10 * n8 + m11 * n12
            mtx1[9] = m8 * n1 + m9 * n5 + m10 * n9 + m11 * n13
            mtx1[10] = m8 * n2 + m9 * n6 + m10 * n10 + m11 * n14
            mtx1[11] = m8 * n3 + m9 * n7 + m10 * n11 + m11 * n15

            mtx1[12] = m12 * n0 + m13 * n4 + m14 * n8 + m15 * n12
            mtx1[13] = m12 * n1 + m13 * n5 + m14 * n9 + m15 * n13
            mtx1[14] = m12 * n2 + m13 * n6 + m14 * n10 + m15 * n14
            mtx1[15] = m12 * n3 + m13 * n7 + m14 * n11 + m15 * n15
        }


        /**
         * Applies the translation before the existing transform: the last column becomes mtx times
         * (tx, ty, 0, 1), and entries 0 to 11 are untouched. With mtx scaling by 2, translate(3,
         * 0, mtx) sets m12 to 6.
         */
        fun translate(tx: Float, ty: Float, mtx: FloatArray) {
            if (mtx.size < 16) return

            val tx1 = mtx[0] * tx + mtx[4] * ty + mtx[8] * 0 + mtx[12]
            val ty1 = mtx[1] * tx + mtx[5] * ty + mtx[9] * 0 + mtx[13]
            val tz1 = mtx[2] * tx + mtx[6] * ty + mtx[10] * 0 + mtx[14]
            val tw1 = mtx[3] * tx + mtx[7] * ty + mtx[11] * 0 + mtx[15]

            mtx[12] = tx1
            mtx[13] = ty1
            mtx[14] = tz1
            mtx[15] = tw1
        }

    }



    /**
     * Equality and hash follow the array contents, not the array's identity.
     */
    override fun equals(other: Any?) = other is Matrix2 && values.contentEquals(other.values)
    override fun hashCode() = values.contentHashCode()

    /**
     * Reads indices 0 to 15 with no size check, so the array needs at least 16 values; each
     * printed row is four consecutive entries.
     */
    override fun toString(): String {
        val mtx = values

        return StringExtensions.trimMargin("""
            |${mtx[0]} ${mtx[1]} ${mtx[2]} ${mtx[3]}|
            |${mtx[4]} ${mtx[5]} ${mtx[6]} ${mtx[7]}|
            |${mtx[8]} ${mtx[9]} ${mtx[10]} ${mtx[11]}|
            |${mtx[12]} ${mtx[13]} ${mtx[14]} ${mtx[15]}|
        """)
    }

}
