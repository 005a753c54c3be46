// The e-mail and password sign-in flow's state as AuthFlowUi shows it: the screen it is on (a step,
// with what that step carries), how it was entered, the titles of each screen and the text blocks.
package unnamed.authflow

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/** A remembered value of the flow (the step, an error, loading, a field's text). */
typealias StateHolder = androidx.compose.runtime.MutableState<Any?>

/** One screen of the flow. */
interface ItemSource

object LoginStep : ItemSource
object EmailStep : ItemSource
object GoogleEmailStep : ItemSource
object ChangeEmailStep : ItemSource
object ChangePasswordStep : ItemSource
object ChangeUsernameStep : ItemSource

/** The password of a known login. */
data class PasswordStep(@JvmField val login: String) : ItemSource

/** How a code is delivered and what it confirms. */
enum class CodeMode { REGISTRATION, RECOVERY, CHANGE_EMAIL }

/** A code sent to identifier (shown as displayAddress), for mode. */
data class CodeStep(@JvmField val identifier: String, @JvmField val mode: CodeMode, @JvmField val displayAddress: String) : ItemSource

/** A password for a new account confirmed by code. */
data class CreatePasswordStep(@JvmField val email: String, @JvmField val code: String) : ItemSource

/** A new password after a recovery confirmed by code. */
data class NewPasswordStep(@JvmField val email: String, @JvmField val code: String) : ItemSource

/** A password for the e-mail of a Google account. */
data class GooglePasswordStep(@JvmField val email: String) : ItemSource

/** Where the flow starts, in the order of the starting steps. */
enum class AuthEntry { LOGIN, EMAIL, GOOGLE_EMAIL, CHANGE_EMAIL, CHANGE_PASSWORD, CHANGE_USERNAME }

/** A screen's top bar title and the title above its content. */
data class TitleModel(@JvmField val topBarTitle: String, @JvmField val screenTitle: String)

/** Text shown on an auth screen: one line, or a title with a body. */
abstract class TextBlock {
    companion object {
        /** The flow's full-width main button. */
        @JvmStatic fun primaryButton(
            modifier: androidx.compose.ui.Modifier, label: String?, enabled: Boolean, onClick: Function0<Unit>,
            composer: androidx.compose.runtime.Composer, changed: Int
        ) = ComposeCalls.primaryButton(modifier, label ?: "", enabled, onClick, composer, changed)
    }
}

class SingleTextBlock(@JvmField val text: String, @JvmField val type: TextType) : TextBlock()

class TitledTextBlock(@JvmField val title: String, @JvmField val body: String, @JvmField val type: TextType) : TextBlock()
