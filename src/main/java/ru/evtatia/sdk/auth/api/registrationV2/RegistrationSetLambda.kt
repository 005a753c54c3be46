/*
 * Suspend function object for two registration steps, chosen by kind. Each branch calls
 * RegistrationApi, casting services.c and services.d the same way, and folds the result with a
 * response mapper and two failure handlers.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import com.vk.id.a
import app.spay.pb
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationEmailSetRequest
import ru.evtatia.sdk.auth.api.registrationV2.api.method.RegistrationPasswordSetRequest

/**
 * При [kind] == 0 задаёт email ([secondValue] — email, [requestPart] — токен),
 * иначе задаёт пароль ([secondValue] — токен, [requestPart] — пароль).
 */
class RegistrationSetLambda(
    private val services: pb,
    private val secondValue: String,
    private val requestPart: String,
    private val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Only 0 selects the email branch; every other value, such as 1, 7 or -1, sets the
        // password.
        return when (kind) {
            // setEmail takes the token, then services.d, then the body; setPassword takes the
            // token, the body, then services.d. For example, kind 0 with secondValue "a@b" sends
            // RegistrationEmailSetRequest("a@b"). This branch folds with a(28) and a(29) rather
            // than RegistrationFailureMapper instances.
            0 -> {
                (services.c as RegistrationApi)
                    .setEmail(requestPart, services.d as String, RegistrationEmailSetRequest(secondValue))
                    .fold(RegistrationResponseMapper(4), a(28), a(29))
            }
            else -> {
                (services.c as RegistrationApi)
                    .setPassword(secondValue, RegistrationPasswordSetRequest(requestPart), services.d as String)
                    .fold(RegistrationResponseMapper(5), RegistrationFailureMapper(0), RegistrationFailureMapper(1))
            }
        }
    }
}
