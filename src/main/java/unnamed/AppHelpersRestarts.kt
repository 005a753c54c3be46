// The restart blocks of AppHelpers' account composables: each runs its composable again with the same
// arguments when the composition recomposes that scope (changed with its force bit set).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import unnamed.authflow.RestartBlock

/**
 * The constructor takes changed between titleRes and onClick, while restart passes titleRes and
 * onClick in the order SettingsRow takes them.
 */
class SettingsRowRestart(val titleRes: Int, changed: Int, val onClick: Function0<Any?>) : RestartBlock(changed) {
    /**
     * The changed given to this restart call, not the one held by RestartBlock, is what reaches
     * SettingsRow.
     */
    override fun restart(composer: Composer, changed: Int) = AppHelpers.SettingsRow(titleRes, onClick, composer, changed)
}

/**
 * Stores AccountScreen's eleven arguments as fields, in the order AccountScreen takes them.
 */
class AccountScreenRestart(
    val profileState: MutableStateRef, val showAccountManagement: Boolean, val onAvatarClick: Function0<Any?>,
    val onAvatarPicked: Function1<Any?, Any?>, val onNameAction: Function0<Any?>, val onAboutAction: Function0<Any?>,
    val onBirthdatePicked: Function0<Any?>, val onEmailChangeStart: Function0<Any?>, val onEmailChangeConfirm: Function0<Any?>,
    val onChangePassword: Function0<Any?>, val onChangeUsername: Function0<Any?>, changed: Int
) : RestartBlock(changed) {
    /**
     * The stored arguments go first, followed by the composer and the changed value received by
     * this call.
     */
    override fun restart(composer: Composer, changed: Int) = AppHelpers.AccountScreen(
        profileState, showAccountManagement, onAvatarClick, onAvatarPicked, onNameAction, onAboutAction, onBirthdatePicked,
        onEmailChangeStart, onEmailChangeConfirm, onChangePassword, onChangeUsername, composer, changed
    )
}

/**
 * Reruns AccountMenu, passing the three callbacks in the order they were stored.
 */
class AccountSectionRestart(
    val onChangeEmail: Function0<Any?>, val onChangePassword: Function0<Any?>, val onChangeUsername: Function0<Any?>, changed: Int,
    val kind: Int
) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AppHelpers.AccountMenu(onChangeEmail, onChangePassword, onChangeUsername, composer, changed)
}

/**
 * Holds FlowRowLayout's eight arguments; the nullable size mode and alignments are passed on as
 * stored, null included.
 */
class FlowLayoutRestart(
    val modifier: Modifier, val sizeMode: SizeMode?, val mainAlignment: MainAlignment?, val mainSpacing: Float,
    val crossAlignment: CrossAlignment?, val crossSpacing: Float, val lastLineAlignment: MainAlignment?,
    val content: ComposableLambdaInstance, changed: Int
) : RestartBlock(changed) {
    /**
     * The restart's own changed, not the constructor's, reaches FlowRowLayout, as in the other
     * blocks.
     */
    override fun restart(composer: Composer, changed: Int) = AppHelpers.FlowRowLayout(
        modifier, sizeMode, mainAlignment, mainSpacing, crossAlignment, crossSpacing, lastLineAlignment, content, composer, changed
    )
}

/**
 * Has the same eight fields as FlowLayoutRestart, but restart reruns WrapLayout instead of
 * FlowRowLayout.
 */
class WrapLayoutRestart(
    val modifier: Modifier, val sizeMode: SizeMode?, val mainAlignment: MainAlignment?, val mainSpacing: Float,
    val crossAlignment: CrossAlignment?, val crossSpacing: Float, val lastLineAlignment: MainAlignment?,
    val content: ComposableLambdaInstance, changed: Int
) : RestartBlock(changed) {
    override fun restart(composer: Composer, changed: Int) = AppHelpers.WrapLayout(
        modifier, sizeMode, mainAlignment, mainSpacing, crossAlignment, crossSpacing, lastLineAlignment, content, composer, changed
    )
}
