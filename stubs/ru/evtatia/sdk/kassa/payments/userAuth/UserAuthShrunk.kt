// Stand-in for the payment SDK's shrunk user-auth module (its code is not in the tree): its metrics reporter; nothing implements it.
package ru.evtatia.sdk.kassa.payments.userAuth

interface e {
    val reporter: Reporter

    interface Reporter {
        fun a(name: String, params: List<Any?>?)
    }
}
