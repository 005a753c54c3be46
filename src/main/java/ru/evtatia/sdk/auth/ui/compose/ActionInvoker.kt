// A screen's remembered close callback (PassportProfileContent's two-factor entry, kind 11): it runs the close action
// that it wraps.
package ru.evtatia.sdk.auth.ui.compose

class ActionInvoker(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
