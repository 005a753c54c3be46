package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment

/**
 * The account screen's two header taps that read the shown state (PersonalAccountFragment passes
 * AccountStateAction(fragment, state, 1) and (fragment, state, 2)). Their bodies are not in the tree:
 * kind 1 copies the shown account's id, as the older account screen's user-id row does; kind 2, a
 * guest's tap, starts the sign-in as the screen's sign-in button does (AccountScreenAction 6).
 */
class AccountStateAction(
    val fragment: PersonalAccountFragment,
    val state: State<AccountState>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val shown = state.value
        when (kind) {
            1 -> {
                val id = when (shown) {
                    is AuthorizedAccountState -> shown.profile.id
                    is AnonymousAccountState -> shown.id
                    else -> null
                }
                if (!id.isNullOrBlank()) {
                    val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("userId", id))
                }
            }
            else -> if (shown is AnonymousAccountState) AccountScreenAction(fragment, 6).invoke()
        }
        return Unit
    }
}
