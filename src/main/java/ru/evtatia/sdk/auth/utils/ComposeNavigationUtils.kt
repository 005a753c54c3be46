/*
 * Creates a navigation argument type for any serializable T. The value is stored as JSON text:
 * directly in a Bundle, and URI-encoded in route strings.
 */
package ru.evtatia.sdk.auth.utils

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal inline fun <reified T> navTypeOf(
    isNullableAllowed: Boolean = false,
    json: Json = Json
) = object : NavType<T>(isNullableAllowed = isNullableAllowed) {
    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(
            key,
            json.encodeToString(json.serializersModule.serializer<T>(), value)
        )
    }

    // A missing key returns null instead of throwing; otherwise the stored JSON is decoded with
    // the serializer for T.
    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let {
            json.decodeFromString(json.serializersModule.serializer<T>(), it)
        }
    }


    // Route values carry the URI-encoded form that serializeAsValue writes, so they must be
    // URI-decoded before JSON parsing.
    override fun parseValue(value: String): T {
        val str = Uri.decode(value)
        return json.decodeFromString(json.serializersModule.serializer(), str)
    }

    override fun serializeAsValue(value: T): String {
        val str = json.encodeToString(json.serializersModule.serializer(), value)
        return Uri.encode(str)
    }
}
