// The restart blocks of SuccessScreen's composables: each recomposes its composable with the values it was called
// with and the caller's changed flags marked as a restart (updateChangedFlags of changed | 1). Where a block
// serves several composables, the last value names which.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.qrAuth.success.presentation.AccountNavigation
import ru.evtatia.sdk.auth.qrAuth.success.presentation.AllowAccessDialog
import ru.evtatia.sdk.auth.qrAuth.success.presentation.AuthNavigation
import ru.evtatia.sdk.auth.qrAuth.success.presentation.CheckItem
import ru.evtatia.sdk.auth.qrAuth.success.presentation.EsiaContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.EsiaWaitingContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.HelpButton
import ru.evtatia.sdk.auth.qrAuth.success.presentation.PasswordField
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ResetProcessDialog
import ru.evtatia.sdk.auth.qrAuth.success.presentation.RoundImage
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SberIdContent
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SberIdScreen
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SberIdWaitingContent

/** The value as the parameter type the composable takes. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.restored(): T = this as T

/**
 * Bit 0 is set before the update, so a changed of 6 goes in as 7 and one of 7 stays 7; every
 * recomposer here derives its flags through this one call.
 */
internal fun restartFlags(changed: Int): Int = ComposeFlags.updateChangedFlags(changed or 1)

/**
 * Throws IllegalStateException naming the kind, so a block built with a kind its class does not
 * serve fails on its first recomposition instead of drawing another composable.
 */
internal fun noRestart(kind: Int): Nothing = throw IllegalStateException("No restart block of kind $kind")

/**
 * Serves the two waiting contents, which take only their callback: kind 9 recomposes the Sber ID
 * one, kind 8 the ESIA one.
 */
class CallbackRecomposer(private val changed: Int, private val kind: Int, private val onAction: () -> Unit) : (Composer, Int) -> Unit {
    // The Int the composer passes is unused; the flags come from the captured changed value only.
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        9 -> SberIdWaitingContent(onAction, composer, restartFlags(changed))
        8 -> EsiaWaitingContent(onAction, composer, restartFlags(changed))
        else -> noRestart(kind)
    }
}

/**
 * Only CheckItem is recomposed, and it takes the flags first and the composer second, so the
 * argument order follows its signature rather than the order of the other blocks.
 */
class CheckItemRecomposer(
    private val text: String, private val checked: Boolean, private val modifier: Modifier?, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = CheckItem(restartFlags(changed), composer, modifier, text, checked)
}

/**
 * The kind is taken but not read: every instance recomposes HelpButton with its stored click
 * handler and enabled state.
 */
class HelpButtonRecomposer(
    private val onClick: () -> Unit, private val enabled: Boolean, private val changed: Int, kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = HelpButton(restartFlags(changed), composer, onClick, enabled)
}

/**
 * Whatever the kind, this recomposes RoundImage; the value may be null and is passed on as is.
 */
class StringArgRecomposer(private val value: String?, private val changed: Int, kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = RoundImage(value, composer, restartFlags(changed))
}

/**
 * Kinds are numbered per class: 24 to 28 pick one of five composables that each take four values.
 * The restored casts are unchecked, so p1 to p4 must hold the types the chosen composable takes,
 * in its parameter order.
 */
class FourArgRecomposer(
    private val p1: Any?, private val p2: Any?, private val p3: Any?, private val p4: Any?, private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The flags are computed once, before the kind is matched, and are the same for every
        // branch.
        val flags = restartFlags(changed)
        when (kind) {
            24 -> EsiaContent(p1.restored(), p2.restored(), p3.restored(), p4.restored(), composer, flags)
            25 -> SberIdScreen(p1.restored(), p2.restored(), p3.restored(), p4.restored(), composer, flags)
            26 -> AllowAccessDialog(p1.restored(), p2.restored(), p3.restored(), p4.restored(), composer, flags)
            27 -> SberIdContent(p1.restored(), p2.restored(), p3.restored(), p4.restored(), composer, flags)
            28 -> ResetProcessDialog(p1.restored(), p2.restored(), p3.restored(), p4.restored(), composer, flags)
            else -> noRestart(kind)
        }
    }
}

/**
 * Only kind 10 is served, recomposing AuthNavigation with its six stored values; any other kind
 * throws.
 */
class SixArgRecomposer(
    private val p1: Any?, private val p2: Any?, private val p3: Any?, private val p4: Any?, private val p5: Any?,
    private val p6: Any?, private val changed: Int, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        10 -> AuthNavigation(
            p1.restored(), p2.restored(), p3.restored(), p4.restored(), p5.restored(), p6.restored(), composer, restartFlags(changed)
        )
        else -> noRestart(kind)
    }
}

/**
 * Kind 9 here means AccountNavigation, while in CallbackRecomposer the same number picks the Sber
 * ID waiting content.
 */
class SevenArgRecomposer(
    private val p1: Any?, private val p2: Any?, private val p3: Any?, private val p4: Any?, private val p5: Any?,
    private val p6: Any?, private val p7: Any?, private val changed: Int, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        9 -> AccountNavigation(
            p1.restored(), p2.restored(), p3.restored(), p4.restored(), p5.restored(), p6.restored(), p7.restored(),
            composer, restartFlags(changed)
        )
        else -> noRestart(kind)
    }
}

/**
 * The value-change handler is kept as an untyped Function1 and handed on unchanged; the visibility
 * toggle may be null.
 */
class PasswordFieldRecomposer(
    private val value: String, private val modifier: Modifier?, private val label: String?, private val hint: String?,
    private val isError: Boolean, private val passwordVisible: Boolean, private val onValueChange: Function1<*, *>,
    private val onToggleVisibility: (() -> Unit)?, private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = PasswordField(
        value, modifier, label, hint, isError, passwordVisible, onValueChange, onToggleVisibility, composer, restartFlags(changed)
    )
}
