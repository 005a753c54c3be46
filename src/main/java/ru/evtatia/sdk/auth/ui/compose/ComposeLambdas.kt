// Names of the sign-in part for the remembered callbacks of the two-factor screens in the compiler's
// form: ComposeAction (EmailConfirmScreen's retry, kind 7) and ComposeLambdas (PhoneCallContent's back and retry,
// kinds 16 and 17) are the compiler's `{ callback() }` around a callback the screen was given; the kind is the screen's.
package ru.evtatia.sdk.auth.ui.compose

/** A remembered callback that calls the screen's own [block] (its back, retry or dismiss callback). */
open class ComposeAction(@JvmField val kind: Int, private val block: Function0<*>) : () -> Unit {
    override fun invoke() {
        block.invoke()
    }
}

/** The same callback under PhoneCallContent's name. */
class ComposeLambdas(kind: Int, block: Function0<*>) : ComposeAction(kind, block)
