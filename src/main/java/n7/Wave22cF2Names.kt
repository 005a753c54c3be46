// The shrunk serializers' helper that the sign-in nav types call (issue 5, wave 22c).
package n7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** kotlinx-serialization's builtins facade under its shrunk name: p is the nullable form of a serializer. */
object t1_2 {
    fun <T : Any> p(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
