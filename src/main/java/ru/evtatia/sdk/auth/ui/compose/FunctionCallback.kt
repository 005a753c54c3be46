// A screen's button that runs the host's function as it is (the confirmation screens' velocity-check retry; the
// kind tells the call site apart).
package ru.evtatia.sdk.auth.ui.compose

class FunctionCallback(private val kind: Int, private val function: () -> Unit) : () -> Unit {
    override fun invoke() = function()
}
