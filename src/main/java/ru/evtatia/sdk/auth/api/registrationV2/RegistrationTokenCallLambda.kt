/*
 * Suspend function object that runs one of three token-based RegistrationApi calls, chosen by
 * kind. Each call also passes services.d as a String, and each result is folded with its own
 * response mapper and failure handlers.
 */
package ru.evtatia.sdk.auth.api.registrationV2

import com.vk.id.a
import app.spay.pb
import ru.evtatia.sdk.auth.api.registrationV2.api.RegistrationApi
import ru.evtatia.sdk.auth.location.LocationHeaderManager

/**
 * Выполняет один из трёх запросов RegistrationApi с токеном процесса (выбор по [kind])
 * и сворачивает ответ через fold.
 */
class RegistrationTokenCallLambda(
    private val services: pb,
    private val token: String,
    private val kind: Int
) : suspend () -> Any? {
    /**
     * Only 0 and 1 are matched explicitly, so any other kind, such as 2, 5 or -1, ends in
     * requestProcess.
     */
    override suspend fun invoke(): Any? = when (kind) {
        // This is the only branch that also uses services.e. It must be a LocationHeaderManager or
        // the cast throws, and its current locationHeader is read at each invocation.
        0 -> (services.c as RegistrationApi)
            .requestWithLocation(token, services.d as String, (services.e as LocationHeaderManager).locationHeader)
            .fold(RegistrationResponseMapper(0), a(20), a(21))

        1 -> (services.c as RegistrationApi)
            .requestByToken(token, services.d as String)
            .fold(RegistrationResponseMapper(1), a(22), a(23))

        else -> (services.c as RegistrationApi)
            .requestProcess(token, services.d as String)
            .fold(RegistrationResponseMapper(2), a(24), a(25))
    }
}
