// The sign-in screens' view model as the passport controller reads it: its state, its effects and the failures of
// its work (errors, MarchViewModel's), and accept(action); they are t's a, b, c and a(action).
package ru.evtatia.sdk.march

interface Store<A, S, E> : MarchViewModel<S, A, E> {
    fun accept(action: A) = a(action)
}
