package unnamed

import android.view.View
import android.view.Window
import androidx.compose.runtime.Composer
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment

/*
 * MultiLambda2's case 25: another version's compiled content of the account screen (its state, the
 * system bars' look and eighteen actions). The tree's PersonalAccountFragment draws its own
 * PersonalAccountScreen and never builds this case; the pieces of the other version that it calls
 * are not in the tree, so its composables and actions throw NotImplementedError.
 */

/** The account screen's first state, before the account loads. */
class AccountScreenInitial private constructor() {
    companion object {
        @JvmField
        val INSTANCE = AccountScreenInitial()
    }
}

/** The account screen's state once the account is loaded. */
interface AccountScreenLoaded

/** The account screen's failed state. */
interface AccountErrorState

typealias ErrorState = AccountErrorState

/** Sets the look of the system bars over [view] in [window]. */
class BarAppearanceController(val view: View, val window: Window?)

/** Applies the screen's bar look (kind 1 the first state's, 0 the loaded one's); its body is not in the tree. */
class BarsEffectLambda(val controller: BarAppearanceController, val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: BarsEffectLambda $kind")
}

/** The account screen's actions by kind; their bodies are not in the tree. */
class AccountLambda(val fragment: Any?, val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: AccountLambda $kind")
}

class AccountStateLambda(val fragment: Any?, val state: Any?, val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: AccountStateLambda $kind")
}

class AccountInputLambda(val fragment: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = throw NotImplementedError("lost: AccountInputLambda $kind")
}

class SharedLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = throw NotImplementedError("lost: SharedLambda $kind")
}

class StaticAccountLambda(val kind: Int) : () -> Unit {
    override fun invoke() = throw NotImplementedError("lost: StaticAccountLambda $kind")
}

/** The loaded account screen's content; its body is not in the tree. */
object DialogManager {
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun AccountContent(
        state: Any?, failed: Boolean, a1: () -> Unit, a2: () -> Unit, stateAction: () -> Unit, input: (Any?) -> Unit,
        s27: (Any?) -> Unit, s28: (Any?) -> Unit, st0: () -> Unit, a3: () -> Unit, s29: (Any?) -> Unit,
        st1: () -> Unit, st2: () -> Unit, st3: () -> Unit, st4: () -> Unit, a15: () -> Unit, a16: () -> Unit,
        a0: () -> Unit, composer: Composer, changed: Int
    ): Unit = throw NotImplementedError("lost: the account screen's content")
}

/** The first state's content; its body is not in the tree. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun PersonalAccountFragment.InitialContent(state: Any?, composer: Composer, changed: Int): Unit =
    throw NotImplementedError("lost: the account screen's first content")

/** The other version's account state; not in the tree. */
fun PersonalAccountFragment.accountState(): Any? = throw NotImplementedError("lost: the account screen's state")
