// Default values SuccessScreen remembers: kind 10 the SberID access dialog's shown flag (a state, false until the
// screen's effect opens it), kind 11 the action of an info block given none (does nothing).
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.mutableStateOf

class DefaultValueLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        10 -> mutableStateOf(false)
        11 -> Unit
        else -> throw IllegalStateException("No default of kind $kind")
    }
}
