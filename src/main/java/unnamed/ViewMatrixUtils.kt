/*
 * Provides a parent-chain ancestry test and 4x4 multiplication of row-major 16-element float
 * arrays. multiplyMatrices4x4 builds each entry with multiplyRowColumn and writes the product into
 * its first argument.
 */
@file:JvmName("ViewMatrixUtils")

package unnamed

import android.view.View
import android.view.ViewParent

@JvmField
val defaultInterpolator: Interpolator = Interpolator.DEFAULT

/**
 * Compares parents by identity. A view is not its own descendant, and a null view gives false once
 * the walk reaches the root.
 */
fun isDescendantOf(view: View?, view2: View): Boolean {
    if (view2 == view) {
        return false
    }
    var next: ViewParent? = view2.parent
    while (next != null) {
        if (next === view) {
            return true
        }
        next = next.parent
    }
    return false
}

// Dot product of row n of the first 4x4 matrix and column n2 of the second
fun multiplyRowColumn(n: Int, n2: Int, array: FloatArray, array2: FloatArray): Float {
    // For example, n=1 and n2=2 pair array[4..7] with array2[2], array2[6], array2[10] and
    // array2[14].
    return array[n * 4] * array2[n2] + array[n * 4 + 1] * array2[n2 + 4] + array[n * 4 + 2] * array2[n2 + 8] + array[n * 4 + 3] * array2[n2 + 12]
}

// Replaces array with array2 * array
fun multiplyMatrices4x4(array: FloatArray, array2: FloatArray) {
    // All sixteen entries are computed before any write, because array is both an input and the
    // output. An early write would change later dot products.
    val multiplyRowColumn = multiplyRowColumn(0, 0, array2, array)
    val multiplyRowColumn2 = multiplyRowColumn(0, 1, array2, array)
    val multiplyRowColumn3 = multiplyRowColumn(0, 2, array2, array)
    val multiplyRowColumn4 = multiplyRowColumn(0, 3, array2, array)
    val multiplyRowColumn5 = multiplyRowColumn(1, 0, array2, array)
    val multiplyRowColumn6 = multiplyRowColumn(1, 1, array2, array)
    val multiplyRowColumn7 = multiplyRowColumn(1, 2, array2, array)
    val multiplyRowColumn8 = multiplyRowColumn(1, 3, array2, array)
    val multiplyRowColumn9 = multiplyRowColumn(2, 0, array2, array)
    val multiplyRowColumn10 = multiplyRowColumn(2, 1, array2, array)
    val multiplyRowColumn11 = multiplyRowColumn(2, 2, array2, array)
    val multiplyRowColumn12 = multiplyRowColumn(2, 3, array2, array)
    val multiplyRowColumn13 = multiplyRowColumn(3, 0, array2, array)
    val multiplyRowColumn14 = multiplyRowColumn(3, 1, array2, array)
    val multiplyRowColumn15 = multiplyRowColumn(3, 2, array2, array)
    val multiplyRowColumn16 = multiplyRowColumn(3, 3, array2, array)
    array[0] = multiplyRowColumn
    array[1] = multiplyRowColumn2
    array[2] = multiplyRowColumn3
    array[3] = multiplyRowColumn4
    array[4] = multiplyRowColumn5
    array[5] = multiplyRowColumn6
    array[6] = multiplyRowColumn7
    array[7] = multiplyRowColumn8
    array[8] = multiplyRowColumn9
    array[9] = multiplyRowColumn10
    array[10] = multiplyRowColumn11
    array[11] = multiplyRowColumn12
    array[12] = multiplyRowColumn13
    array[13] = multiplyRowColumn14
    array[14] = multiplyRowColumn15
    array[15] = multiplyRowColumn16
}
