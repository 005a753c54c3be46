/*
 * Gson deserializer that picks the concrete choose-account response class. It passes the element,
 * type, context and the key "error" to e.t. If that returns true, the element is parsed as
 * PasswordRecoveryChooseAccountErrorResponse; otherwise it is parsed as
 * PasswordRecoveryChooseAccountSuccessResponse.
 */
package ru.evtatia.sdk.auth.api.passwordRecovery.deserializer

import com.appsflyer.internal.e
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountErrorResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountSuccessResponse

internal class ChooseAccountDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Any = when {
        // Both branches delegate to the context with a fixed class, so typeOfT only affects the
        // choice through what e.t does with it.
        e.t(json, typeOfT, context, json, "error") -> context.deserialize<PasswordRecoveryChooseAccountErrorResponse>(
            json,
            PasswordRecoveryChooseAccountErrorResponse::class.java
        )

        else -> context.deserialize<PasswordRecoveryChooseAccountSuccessResponse>(
            json,
            PasswordRecoveryChooseAccountSuccessResponse::class.java
        )
    }
}
