// The screens' name for the runtime's growable vector, androidx.compose.runtime.collection.MutableVector, used as
// the node stack of their tree walks. They build it from an empty array of the starting capacity.
package unnamed

import androidx.compose.runtime.collection.MutableVector

typealias NodeVector = MutableVector<Any?>

fun NodeVector(content: Array<*>): MutableVector<Any?> = MutableVector(content.size)
