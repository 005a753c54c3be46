/*
 * Each class holds the arguments of one AppUtils composable together with its changed flags and
 * serves as the (Composer, Int) -> Unit block that recomposes that composable's scope. invoke
 * ignores the Int it receives. It calls the composable with the stored arguments and the composer
 * it is given. The last flags argument is always the stored changed value with bit 0 set, passed
 * through ComposeFlags.updateChangedFlags. A kind constructor argument is kept and read only by
 * ListItemRestart; in every other class it has no effect.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * The restart blocks of the AppUtils composables (UiHelpers' are in UiHelpersRating.kt): each runs its composable again
 * with the same arguments when the composition recomposes that scope (changed with its force bit
 * set).
 */

class AccountAgreementRestart(
    private val onFirstCheckboxValueChanged: () -> Unit,
    private val onSecondCheckboxValueChanged: () -> Unit,
    private val onSubmitButtonClicked: () -> Unit,
    private val onUpdateSecondCheckboxValue: (Boolean) -> Unit,
    private val onUpdateFirstCheckboxValue: (Boolean) -> Unit,
    private val onFeatureFlagHelperLongClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The runtime's Int is dropped. The flags come only from the captured changed value, so
     * changed 6 becomes 6 or 1 = 7 before updateChangedFlags maps it.
     */
    override fun invoke(composer: Composer, ignored: Int) = AppUtils.AccountAgreementSection(
        onFirstCheckboxValueChanged, onSecondCheckboxValueChanged, onSubmitButtonClicked, onUpdateSecondCheckboxValue,
        onUpdateFirstCheckboxValue, onFeatureFlagHelperLongClick, composer, ComposeFlags.updateChangedFlags(changed or 1)
    )
}

/**
 * The fields are passed in declaration order, with the composer second to last and the flags last.
 * A field added here needs a matching position in the AppUtils.SubmitButton call.
 */
class SubmitButtonRestart(
    private val modifier: Modifier,
    private val buttonText: IntStateHolder,
    private val onFeatureFlagHelperLongClick: () -> Unit,
    private val secondChecked: ObservableState,
    private val firstChecked: ObservableState,
    private val onResetPasswordClicked: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = AppUtils.SubmitButton(
        modifier, buttonText, onFeatureFlagHelperLongClick, secondChecked, firstChecked, onResetPasswordClicked, composer,
        ComposeFlags.updateChangedFlags(changed or 1)
    )
}

/**
 * color stays the raw Long it was captured as and is handed on unconverted.
 */
class ProgressRestart(private val color: Long, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.ProgressIndicator(color, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** Kind 2 is the button text. */
class TextRestart(private val text: String, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * kind is neither stored nor read, so every TextRestart calls ButtonText whatever kind it was
     * built with.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.ButtonText(text, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** Kind 0 is the agreement switch. */
class AgreementSwitchRestart(
    private val checked: ObservableState,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (Composer, Int) -> Unit {
    /**
     * As with TextRestart, kind has no effect: every instance restarts AgreementSwitch.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.AgreementSwitch(checked, onCheckedChange, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

class AgreementItemRestart(
    private val checked: ObservableState,
    private val text: Int,
    private val onClickCookiePolicy: () -> Unit,
    private val onClickPrivacyPolicy: () -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Both policy click handlers are kept separately and passed in the order AgreementItem takes
     * them.
     */
    override fun invoke(composer: Composer, ignored: Int) = AppUtils.AgreementItem(
        checked, text, onClickCookiePolicy, onClickPrivacyPolicy, onCheckedChange, composer,
        ComposeFlags.updateChangedFlags(changed or 1)
    )
}

class SpacedAgreementItemRestart(
    private val checked: ObservableState,
    private val text: Int,
    private val height: Int,
    private val onTextClick: () -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * height is forwarded unchanged as the Int spacing value of AgreementItemWithSpacing.
     */
    override fun invoke(composer: Composer, ignored: Int) = AppUtils.AgreementItemWithSpacing(
        checked, text, height, onTextClick, onCheckedChange, composer, ComposeFlags.updateChangedFlags(changed or 1)
    )
}

class DividerRestart(
    private val thickness: Float,
    private val changed: Int,
    private val defaults: Int,
    private val color: Long,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    /**
     * Unlike the other blocks, Divider takes the flags second and the composer second to last. The
     * defaults mask is passed exactly as captured, without the bit-0 change.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.Divider(thickness, ComposeFlags.updateChangedFlags(changed or 1), defaults, color, composer, modifier)
}

/** Kind 0 is the underlined agreement text. */
class UnderlinedTextRestart(
    private val modifier: VerticalAlignModifier,
    private val text: String,
    private val onClick: (String) -> Unit,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (Composer, Int) -> Unit {
    /**
     * kind is ignored here too; the VerticalAlignModifier goes first, as UnderlinedText takes it.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        AppUtils.UnderlinedText(modifier, text, onClick, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** Kind 0 is the row with a shaped icon (IconLabel), kind 1 the one with a plain icon (PlainIconLabel). */
class ListItemRestart(
    private val title: String,
    private val modifier: Modifier,
    private val textType: ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType,
    private val painter: androidx.compose.ui.graphics.painter.Painter?,
    private val trailing: Boolean,
    private val enabled: Boolean,
    private val iconShape: ru.evtatia.sdk.guiCompose.views.icons.IconShapeType,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The flags are computed once, before the branch, so both composables receive the same
        // value.
        val flags = ComposeFlags.updateChangedFlags(changed or 1)
        // Only kind 0 selects IconLabel. Any other value, 1 or otherwise, falls through to
        // PlainIconLabel with identical arguments.
        if (kind == 0) {
            AppUtils.IconLabel(title, modifier, textType, painter, trailing, enabled, iconShape, onClick, composer, flags)
        } else {
            AppUtils.PlainIconLabel(title, modifier, textType, painter, trailing, enabled, iconShape, onClick, composer, flags)
        }
    }
}

class ButtonRestart(
    private val text: String,
    private val modifier: Modifier,
    private val variant: ButtonVariant,
    private val enabled: Boolean,
    private val inProgress: Boolean,
    private val theme: ButtonTheme,
    private val onClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Both enabled and inProgress are forwarded as captured; ClickableSurface receives all seven
     * values plus the composer and flags.
     */
    override fun invoke(composer: Composer, ignored: Int) = AppUtils.ClickableSurface(
        text, modifier, variant, enabled, inProgress, theme, onClick, composer, ComposeFlags.updateChangedFlags(changed or 1)
    )
}
