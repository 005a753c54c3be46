// Stand-in for the payment SDK's shrunk API answer mappers (their code is not in the tree): the requests that reach them fail first, so they only pass the answer on.
package ru.evtatia.sdk.kassa.payments.api

object a {
    @JvmStatic
    fun g(response: Any?): Any? = response

    @JvmStatic
    fun T(response: Any?): Any? = response
}
