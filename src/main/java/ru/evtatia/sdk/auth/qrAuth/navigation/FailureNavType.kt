/*
 * Lets a nullable Failure travel as a navigation argument by turning it into JSON with the
 * injected Json instance. Bundles keep the raw JSON string, while route strings carry a
 * URI-encoded copy that parseValue decodes before parsing.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Поддерживает передачу [Failure] через Navigation Compose.
 * @param json JSON-сериализатор.
 */
internal class FailureNavType(
    private val json: Json
) : NavType<Failure?>(isNullableAllowed = true) {

    /**
     * A missing key gives null without parsing, and a stored JSON null also decodes to null
     * through the nullable serializer.
     */
    override fun get(
        bundle: Bundle,
        key: String
    ): Failure? = bundle.getString(key)?.let { encoded ->
        json.decodeFromString(Failure.serializer().nullable, encoded)
    }

    override fun parseValue(value: String): Failure? {
        val encoded = Uri.decode(value)
        return json.decodeFromString(Failure.serializer().nullable, encoded)
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: Failure?
    ) {
        // A null value is still written, as the JSON text null, so get returns null for it.
        bundle.putString(key, json.encodeToString(Failure.serializer().nullable, value))
    }

    override fun serializeAsValue(value: Failure?): String =
        Uri.encode(json.encodeToString(Failure.serializer().nullable, value))
}
