/*
 * Encodes a value into a JSON element tree. A tree encoder hands its result to a callback that
 * stores it in a ref, and the ref is read once encoding returns.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

object JsonEncodeUtil {
    @JvmStatic
    public fun encodeToJson(json: JsonCodec, value: Any?, serializer: KSerializer<Any?>): JsonElement {
        val result = Ref.ObjectRef<Any?>()
        TreeEncoder(json, RefAssignLambda(result, 4), 1).encodeSerializableValue(serializer, value)
        val element = result.element
        // If the encoder never stored an element, this throws an uninitialized property error
        // instead of returning null.
        if (element == null) {
            Intrinsics.throwUninitializedPropertyAccessException("result")
        }
        return element as JsonElement
    }
}
