/*
 * Carries a WrappedOffsetDateTime as a navigation argument by serializing it to JSON with the
 * injected Json instance. Bundles hold the plain JSON, and route strings hold it URI-encoded.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

internal class WrappedOffsetDateTimeNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {
    /**
     * A missing key returns null rather than throwing. Otherwise the JSON is decoded as stored,
     * without URI decoding, because put writes it unencoded.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        bundle.getString(key)
            ?.let { absoluteTimerSerialized ->
                json.decodeFromString(WrappedOffsetDateTime.serializer(), absoluteTimerSerialized)
            }

    /**
     * Route values arrive encoded by serializeAsValue, so Uri.decode must run before parsing.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime =
        json.decodeFromString(WrappedOffsetDateTime.serializer(), Uri.decode(value))

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) =
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))

    override fun serializeAsValue(value: WrappedOffsetDateTime): String =
        Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
}
