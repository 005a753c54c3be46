// A request of the sign-in service's stand-ins (LoginApiStandIn, RegistrationApiStandIn), answered at once.
package ru.evtatia.sdk.auth.api.signIn

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A request to the sign-in service's [path] whose answer is [response], given at once. */
internal class Answer<T>(private val path: String, private val response: Response<T>) : Call<T> {
    private var executed = false
    private var canceled = false

    override fun execute(): Response<T> = response.also { executed = true }

    override fun enqueue(callback: Callback<T>) = callback.onResponse(this, execute())

    override fun isExecuted() = executed

    override fun cancel() { canceled = true }

    override fun isCanceled() = canceled

    override fun clone(): Call<T> = Answer(path, response)

    override fun request(): Request = Request.Builder().url("http://localhost/$path").build()

    override fun timeout(): Timeout = Timeout.NONE
}
