package unnamed

import com.parse.ParseException
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.OtherError
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement

/*
 * What CatalogRepository (the showcase's Catalog) reaches: the backend's catalog functions, the
 * JSON codec it decodes them with, its dispatchers and its error mapping.
 */

/** Where catalog pages come from; the Catalog is one (PageLoader loads its pages from it). */
interface CatalogSource

/** A JSON codec made with [configure] on top of the defaults. */
fun createJsonCodec(configure: JsonBuilder.() -> Unit): JsonCodec = JsonCodec(Json(builderAction = configure))

class JsonCodec(val json: Json) {
    fun <T> decode(text: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, text)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    companion object {
        /** kotlinx's default JSON (upgrade offers keep their owner as such a string in the arguments). */
        @JvmField
        val DEFAULT: JsonCodec = JsonCodec(Json)
    }
}

/** Decodes any JSON into its tree. */
val JsonTreeSerializer: KSerializer<JsonElement> = JsonElement.serializer()

/** The dispatchers the repositories switch to. */
object DispatcherProvider {
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val background: CoroutineDispatcher get() = Dispatchers.IO
}

suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/** A failure as the screens report it: no connection is a [NetworkError], the rest an [OtherError]. */
fun toAppException(error: Throwable): AppError = when {
    error is AppError -> error
    error is IOException -> NetworkError(error)
    error is ParseException && error.code == ParseException.CONNECTION_FAILED -> NetworkError(error)
    else -> OtherError(error)
}

/**
 * A value that is set on the main thread and observed there: MainThreadValue.java is a decompiled
 * copy of androidx's MutableLiveData, which is this.
 */
typealias MainThreadValue<T> = androidx.lifecycle.MutableLiveData<T>

/** Sets the value from any thread: the main thread sees the newest value posted (MainThreadValue.java's postValueOnMain). */
fun <T> MainThreadValue<T>.postValueOnMain(value: T) = postValue(value)
