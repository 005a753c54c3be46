// AppHelpers' names for kotlinx.serialization's Json decoder and encoder, and the failure it reports when a
// Json-only serializer is used with another format.
package unnamed

import kotlin.reflect.KClass

typealias JsonDecoderRef = kotlinx.serialization.json.JsonDecoder
typealias JsonEncoderRef = kotlinx.serialization.json.JsonEncoder

object SerializationErrors {
    @JvmStatic
    fun unexpectedType(type: KClass<*>, message: String): Nothing = throw IllegalStateException(message + type)
}
