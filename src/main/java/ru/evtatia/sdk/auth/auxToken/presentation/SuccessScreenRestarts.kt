// Restart blocks of SuccessScreen's composables that take no value or three (the last value names the
// composable; kind 8, the SBP loading content's, is left out with it), and the timer button's finish step, which
// marks the time as passed.
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.VkIdContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.VkIdProgress
import ru.evtatia.sdk.auth.qrAuth.success.presentation.WaitConfirmationContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.WaitConfirmationScreen
import unnamed.MutableValue
import unnamed.restartFlags
import unnamed.restored

class NoArgRecomposer(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        7 -> VkIdProgress(composer, restartFlags(changed))
        else -> throw IllegalStateException("No restart block of kind $kind")
    }
}

class ThreeArgRecomposer(
    private val p1: Any?, private val p2: Any?, private val p3: Any?, private val changed: Int, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = restartFlags(changed)
        when (kind) {
            13 -> QrAuthSuccessContent(p1.restored(), p2.restored(), p3.restored(), composer, flags)
            14 -> VkIdContent(p1.restored(), p2.restored(), p3.restored(), composer, flags)
            15 -> WaitConfirmationScreen(p1.restored(), p2.restored(), p3.restored(), composer, flags)
            16 -> WaitConfirmationContent(p1.restored(), p2.restored(), p3.restored(), composer, flags)
            else -> throw IllegalStateException("No restart block of kind $kind")
        }
    }
}

/** Marks the state true: the timer button's time has passed. */
class StateSetterLambda(private val state: MutableValue, kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
