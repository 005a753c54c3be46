/*
 * Holds the dependencies of a password-recovery action handler and maps recovery outcomes to
 * result objects from the enter package. requestRecovery loads the cache and sends an identifier
 * request through the repository. On success it can report a session id to the profiler. It then
 * maps a failure to j or h, and a successful process to i unless that process carries its own
 * failure.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoverySuccessResponse
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.yooprofiler.ProfileEventType
import ru.evtatia.sdk.yooprofiler.YooProfiler

abstract class PasswordRecoveryBase : ActionHandler {

    companion object {
        /**
         * An ErrorInvalidPassword or ErrorInvalidPasswordOrAccount inside a FeatureFailure maps to
         * e; any other error, and any Failure that is not a FeatureFailure, maps to f.
         */
        @JvmStatic
        fun Failure.toEnterResult(): ru.evtatia.sdk.auth.password.enter.n =
            when (val failure: Failure = this) {
                is FeatureFailure -> when (failure.error) {
                    is ErrorInvalidPassword, is ErrorInvalidPasswordOrAccount -> ru.evtatia.sdk.auth.password.enter.e(
                        failure
                    )
                    else -> ru.evtatia.sdk.auth.password.enter.f(failure)
                }
                else -> ru.evtatia.sdk.auth.password.enter.f(failure)
            }
    }

    constructor(
        repository: npi.spay.nb,
        cache: CacheLoader,
        authApi: ru.evtatia.sdk.auth.api.e,
        profiler: YooProfiler
    ) {
        this.repository = repository
        this.cache = cache
        this.authApi = authApi
        this.profiler = profiler
    }

    /**
     * requestRecovery casts cache, authApi and repository to concrete types, so it needs an
     * instance built with the four-argument constructor.
     */
    constructor(profiler: ProfilerSource) {
        this.cache = ConcurrentHashMap<Any, Any>()
        this.profiler = profiler
    }


    var repository: Any? = null
    val cache: Any
    var authApi: Any? = null
    val profiler: Any

    abstract fun onEnterAction(action: ru.evtatia.sdk.auth.password.enter.m, state: ru.evtatia.sdk.auth.password.enter.impl.b): Any?

    suspend fun requestRecovery(): Any {
        (cache as CacheLoader).load()
        val request = PasswordRecoveryIdentifierRequest(authApi as ru.evtatia.sdk.auth.api.e)
        val executionResult = (repository as npi.spay.nb).A(request)

        // The profiler is called only when the request succeeded, the response is a
        // PasswordRecoverySuccessResponse, and its tmxSessionId is non-null.
        if (executionResult.isSuccess) {
            val result = executionResult.getOrNull() as PasswordRecoveryResponse
            if (result is PasswordRecoverySuccessResponse) {
                result.tmxSessionId?.also {
                    (profiler as YooProfiler).profileWithSessionId(
                        it,
                        ProfileEventType.PASSWORD_RESET
                    )
                }
            }
        }
        // A failed result's exception must be a Failure, or the cast throws. It maps to j when it
        // is a FeatureFailure whose error is ErrorContactTechnicalSupport, and to h otherwise.
        return executionResult.exceptionOrNull()?.let {
            val failure = it as Failure
            if (failure is FeatureFailure && failure.error is ErrorContactTechnicalSupport) {
                ru.evtatia.sdk.auth.password.enter.j(failure)
            } else {
                ru.evtatia.sdk.auth.password.enter.h(failure)
            }
        } ?: run {
            // Reached only on success, where the response is cast to
            // PasswordRecoverySuccessResponse and its process decides the result.
            val response = executionResult.getOrNull() as PasswordRecoveryResponse
            when (val process = (response as PasswordRecoverySuccessResponse).process) {
                is PasswordRecoveryProcessFailure -> {
                    // toFailure may return null; a null failure goes to h, and so does any error
                    // other than ErrorContactTechnicalSupport.
                    val failure = process.error.toFailure()
                    if (failure != null && failure.error is ErrorContactTechnicalSupport) {
                        ru.evtatia.sdk.auth.password.enter.j(failure)
                    } else {
                        ru.evtatia.sdk.auth.password.enter.h(failure)
                    }
                }
                else -> ru.evtatia.sdk.auth.password.enter.i(process)
            }
        }
    }
}
