// The restart blocks of the sign-in screens' composables: each runs its composable again with the
// same arguments when the composition recomposes that scope (changed with its force bit set).
package unnamed.authflow

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import unnamed.AuthFlowUi
import unnamed.ComposeFlags
import unnamed.ComposeRenderer

/**
 * The constructor's changed goes to RestartBlock, while restart hands AuthButton the changed it is
 * called with; defaults, the mask of omitted arguments, is passed back unchanged so the same
 * defaults apply again.
 */
class AuthButtonRestart(
    val loading: Boolean, val text: String?, val enabled: Boolean, val onClick: Function0<Unit>, changed: Int, val defaults: Int
) : RestartBlock(changed) {
    /**
     * Arguments return in AuthButton's own order; loading and enabled are both Boolean, so
     * swapping them would still compile but would show the spinner where the button should be
     * disabled.
     */
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.AuthButton(loading, text, enabled, onClick, composer, changed, defaults)
}

/**
 * Holds all seventeen AuthFlowContent arguments. It takes no defaults mask, so only composer and
 * changed follow them.
 */
class AuthFlowContentRestart(
    val insets: ComposeTypography, val step: ItemSource, val titles: TitleModel, val errorText: String?, val loading: Boolean,
    val onLogin: Function1<Any?, Unit>, val onEmail: Function1<Any?, Unit>, val onPasswordSubmit: Function2<Any?, Any?, Unit>,
    val onForgotPassword: Function1<Any?, Unit>, val onEmailSubmit: Function2<Any?, Any?, Unit>, val onCodeConfirm: ComposeRenderer,
    val onCodeRequest: Function2<Any?, Any?, Unit>, val onCreatePassword: ComposeRenderer, val onGooglePassword: Function2<Any?, Any?, Unit>,
    val onNewPassword: ComposeRenderer, val onChangePassword: ComposeRenderer, val onUsernameSave: Function1<Any?, Unit>, changed: Int
) : RestartBlock(changed) {
    /**
     * Four callbacks here are Function2 and four are ComposeRenderer, so any reordering compiles
     * silently; the order must match AuthFlowContent's declaration.
     */
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.AuthFlowContent(
        insets, step, titles, errorText, loading, onLogin, onEmail, onPasswordSubmit, onForgotPassword, onEmailSubmit, onCodeConfirm,
        onCodeRequest, onCreatePassword, onGooglePassword, onNewPassword, onChangePassword, onUsernameSave, composer, changed
    )
}

/**
 * Only modifier and background reach PersonalAccountPhotoPicker on restart.
 */
class PhotoPickerRestart(val modifier: Modifier, val background: StateHolder, changed: Int, val kind: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.PersonalAccountPhotoPicker(modifier, background, composer, changed)
}

/** Kind 14 is the account background, any other kind the code text. */
class StateComposableRestart(val state: StateHolder, changed: Int, val kind: Int) : RestartBlock(changed) {
    /**
     * Kind picks the composable: 14 calls PersonalAccountBackground(state), and any other value,
     * such as 0, calls AccountUsernameText with the same state.
     */
    override fun restart(composer: Composer, changed: Int) =
        if (kind == 14) AuthFlowUi.PersonalAccountBackground(state, composer, changed) else AuthFlowUi.AccountUsernameText(state, composer, changed)
}

/** Kind 1 is the password change form, kind 0 the login section. */
class FormRestart(val loading: Boolean, val onSubmit: Any, changed: Int, val kind: Int) : RestartBlock(changed) {
    /**
     * onSubmit is stored as Any and cast only when restart runs: kind 1 needs a ComposeRenderer,
     * any other kind a Function1. A callback of the wrong type throws ClassCastException during
     * recomposition, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restart(composer: Composer, changed: Int) =
        if (kind == 1) AuthFlowUi.PasswordChangeForm(loading, onSubmit as ComposeRenderer, composer, changed)
        else AuthFlowUi.LoginSection(loading, onSubmit as Function1<Any?, Unit>, composer, changed)
}

/** Kind 0 is the code form (identifier, mode, request, confirm), kind 1 the password with recovery. */
class FiveFieldRestart(
    val loading: Boolean, val first: String?, val second: Any?, val third: Any?, val fourth: Any, changed: Int, val kind: Int
) : RestartBlock(changed) {
    /**
     * For kind 0, first is the identifier, second a CodeMode, third the request Function2 and
     * fourth the confirm ComposeRenderer. For any other kind, first must be non-null (!! throws
     * otherwise), second is a nullable String, third an optional Function0 and fourth a Function1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restart(composer: Composer, changed: Int) =
        if (kind == 0) AuthFlowUi.CodeEntryForm(
            loading, first, second as CodeMode, third as Function2<Any?, Any?, Unit>, fourth as ComposeRenderer, composer, changed
        ) else AuthFlowUi.PasswordWithRecovery(
            loading, first!!, second as String?, third as Function0<Unit>?, fourth as Function1<Any?, Unit>, composer, changed
        )
}

/** Kind 0 is the password create form, kind 1 the e-mail form. */
class TextFormRestart(val loading: Boolean, val text: String?, val onSubmit: Any, changed: Int, val defaults: Int, val kind: Int) :
    RestartBlock(changed) {
    /**
     * Both branches pass defaults; kind 0 needs a Function2 onSubmit and any other kind a
     * Function1, otherwise the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restart(composer: Composer, changed: Int) =
        if (kind == 0) AuthFlowUi.PasswordCreateForm(loading, text, onSubmit as Function2<Any?, Any?, Unit>, composer, changed, defaults)
        else AuthFlowUi.EmailEntryForm(loading, text, onSubmit as Function1<Any?, Unit>, composer, changed, defaults)
}

/**
 * Kind is stored but only text, modifier and type reach AuthMessageText.
 */
class TextRestart(val text: String, val modifier: Modifier, val type: TextType, changed: Int, val kind: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.AuthMessageText(text, modifier, type, composer, changed)
}

/**
 * Recalls AuthTopBarScaffold with the same entry and both callbacks; kind plays no part in the
 * call.
 */
class ScreenRestart(val entry: AuthEntry, val onAuthorized: Function0<Unit>, val onClose: Function0<Unit>, changed: Int, val kind: Int) :
    RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.AuthTopBarScaffold(entry, onAuthorized, onClose, composer, changed)
}

class LabeledTextRestart(val title: String, val body: String, val modifier: Modifier, val type: TextType, changed: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.LabeledTextField(title, body, modifier, type, composer, changed)
}

/**
 * The colors travel as Long packed values and shape may be null; all of them, with defaults, go
 * back to GradientShimmerBox unchanged.
 */
class SurfaceRestart(
    val modifier: Modifier, val shape: Shape?, val color: Long, val contentColor: Long, val elevation: Float, val content: ComposableLambda,
    changed: Int, val defaults: Int
) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) =
        AuthFlowUi.GradientShimmerBox(modifier, shape, color, contentColor, elevation, content, composer, changed, defaults)
}

/**
 * No defaults mask is kept, so every ShimmerOverlay argument, including interaction, must be
 * supplied.
 */
class ClickableSurfaceRestart(
    val onClick: Function0<Unit>, val modifier: Modifier, val enabled: Boolean, val shape: Shape, val color: Long, val contentColor: Long,
    val elevation: Float, val interaction: InteractionState, val content: ComposableLambda, changed: Int
) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.ShimmerOverlay(
        onClick, modifier, enabled, shape, color, contentColor, elevation, interaction, content, composer, changed
    )
}

class ModifierRestart(val modifier: Modifier, changed: Int, val kind: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.PersonalAccountAvatar(modifier, composer, changed)
}

class FlagTextRestart(val loading: Boolean, val text: String, val onSave: Function1<Any?, Unit>, changed: Int, val kind: Int) :
    RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.UsernameForm(loading, text, onSave, composer, changed)
}

/**
 * Keeps the TextBlock, so a restart routes on the same block it saw before.
 */
class RouterRestart(val block: TextBlock, val modifier: Modifier, changed: Int, val kind: Int) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AuthFlowUi.AuthScreenRouter(block, modifier, composer, changed)
}
