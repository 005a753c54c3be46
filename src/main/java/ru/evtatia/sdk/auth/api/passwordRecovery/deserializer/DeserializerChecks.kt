// The shrinker's helper (under AppsFlyer's `e`, see stubs/com/appsflyer/internal/e.kt) that the deserializer calls to
// tell an error answer from a success: the deserializer's three parameters are null-checked, then the JSON is an
// object that has the key.
package ru.evtatia.sdk.auth.api.passwordRecovery.deserializer

import com.appsflyer.internal.e
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal fun e.t(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?, element: JsonElement, key: String): Boolean {
    r(json, typeOfT, context)
    return element.isJsonObject && element.asJsonObject.has(key)
}
