/*
 * Turns an OkHttp ResponseBody into an object of the type held by kType, using
 * kotlinx.serialization with a lenient shared Json configuration.
 */
package unnamed

import java.io.IOException

import kotlinx.serialization.KSerializer

import okhttp3.ResponseBody

class KotlinxResponseConverter(private val kType: ClassifierHolder) : ResponseConverter {
    @Throws(IOException::class)
    override fun convert(body: Any?): Any? {
        // A null body yields null, and use closes the body even when decoding throws.
        if (body != null) {
            (body as ResponseBody).use { resp ->
                val codec = json // Use companion instance
                val text = resp.string() ?: return null
                // The serializer comes from JsonCodec.standard's module, while decoding uses the
                // lenient companion codec.
                val serializer = SerializerLookup.forType(JsonCodec.standard.module, kType)
                return codec.decode(text, serializer as KSerializer<*>)
            }
        } else {
            return null
        }
    }

    companion object {
        private val json = createJsonCodec { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false; coerceInputValues = true }
    }
}
