// The restart blocks of SuccessScreen's SBP confirmation sheet and information block (left out with them, in
// SbpConfirmationScreens.kt): each recomposes its composable with the values it was called with and changed | 1.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.qrAuth.success.presentation.InfoBlock
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SbpConfirmationContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SbpConfirmationScreen

/**
 * Holds the two arguments untyped; kind picks which two-argument composable the restart calls, and
 * only 24 is handled here.
 */
class TwoArgRecomposer(private val p1: Any?, private val p2: Any?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The Int the composer passes is not used: the flags come from changed, captured when the
     * block was made, through restartFlags.
     */
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        24 -> SbpConfirmationContent(p1.restored(), p2.restored(), composer, restartFlags(changed))
        else -> noRestart(kind)
    }
}

/**
 * Same pattern for five arguments: only kind 16 restarts a composable, and any other kind goes to
 * noRestart.
 */
class FiveArgRecomposer(
    private val p1: Any?, private val p2: Any?, private val p3: Any?, private val p4: Any?, private val p5: Any?,
    private val changed: Int, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        16 -> SbpConfirmationScreen(p1.restored(), p2.restored(), p3.restored(), p4.restored(), p5.restored(), composer, restartFlags(changed))
        else -> noRestart(kind)
    }
}

/**
 * Keeps InfoBlock's parameters with their own types, so nothing is restored before the call;
 * defaults is handed on unchanged after the flags.
 */
class InfoBlockRecomposer(
    private val modifier: Modifier?, private val title: String, private val description: String?, private val items: List<*>,
    private val onClick: (() -> Unit)?, private val clickable: Boolean, private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        InfoBlock(modifier, title, description, items, onClick, clickable, composer, restartFlags(changed), defaults)
}
