package ru.evtatia.sdk.two_fa.emailConfirm.impl

import androidx.lifecycle.Observer

/** Hands each state that a two-factor store's live data emits to [onState] (a StateObserver writing it to the saved state). */
class StateSubscriber(private val onState: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        onState(value)
    }
}
