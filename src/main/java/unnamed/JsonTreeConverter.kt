/*
 * Encodes a value into a JSON tree element with JsonTreeEncoder, then returns the element read
 * back from the reference handed to CaptureLambda.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer

/**
 * Encodes [value] with [serializer] into a JSON tree element.
 */
fun <T> encodeToJson(json: JsonFormat, value: T, serializer: KSerializer<T>): kotlinx.serialization.json.b? {
    val ref = Ref.ObjectRef<Any?>()
    JsonTreeEncoder(json, CaptureLambda(ref, 4), 1).encodeValue(serializer, value)
    val element = ref.element
    // A null reference after encoding throws UninitializedPropertyAccessException naming result,
    // so the return below is never reached.
    if (element == null) {
        Intrinsics.throwUninitializedPropertyAccessException("result")
        return null
    }
    return element as kotlinx.serialization.json.b
}
