// The shrunk name of kotlinx-serialization's built-in serializers' facade, as the nav types import it.
package n7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * BuiltinSerializersKt under its shrunk name: `p` is the nullable form of a serializer (its callers write `T?`
 * arguments with it: "the nullable serializer form is required here because value may be null").
 */
object t1_2 {
    fun <T : Any> p(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
