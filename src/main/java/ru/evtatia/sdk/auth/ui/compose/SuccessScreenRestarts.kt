// Restart blocks of SuccessScreen's list and field composables, the check item's semantics (its checked state as
// a toggleable state), the password field's visibility toggle and its description.
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.success.presentation.NavigationItem
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ProgressOverlay
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ResendTimerButton
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SectionDivider
import unnamed.restartFlags

class BooleanArgRecomposer(private val value: Boolean, private val changed: Int, kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = ProgressOverlay(value, composer, restartFlags(changed))
}

class DividerRecomposer(
    private val start: Float, private val top: Float, private val bottom: Float, private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = SectionDivider(start, top, bottom, composer, restartFlags(changed), defaults)
}

class NavigationItemRecomposer(
    private val modifier: Modifier?, private val title: String, private val subtitle: String, private val highlighted: Boolean,
    private val iconTint: Long, private val onClick: () -> Unit, private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        NavigationItem(modifier, title, subtitle, highlighted, iconTint, onClick, composer, restartFlags(changed), defaults)
}

class TimerButtonRecomposer(
    private val modifier: Modifier, private val readyTextRes: Int, private val timerTextRes: Int, private val time: OffsetDateTime,
    private val enabled: Boolean, private val onClick: () -> Unit, private val changed: Int, kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ResendTimerButton(modifier, readyTextRes, timerTextRes, time, enabled, onClick, composer, restartFlags(changed))
}

/** The check item's semantics: checked or not, as a toggleable state. */
class CheckedSemantics(private val checked: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.toggleableState = ToggleableState(checked)
    }
}

/** Runs the field's visibility toggle, where there is one. */
class ToggleVisibilityLambda(kind: Int, private val onToggle: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onToggle?.invoke()
    }
}

/** The content description of a password field's visibility toggle; the tree gives no text for it, so it has none. */
class FieldDescriptionLambda(private val value: String, kind: Int) : () -> String? {
    override fun invoke(): String? = null
}
