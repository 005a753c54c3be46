package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment

/**
 * Hears the sign-in flow's result ("auth_flow_result"): the account screen rebuilds its state, since
 * the signed-in user or its links may have changed (kind 4 is the account screen's listener).
 */
class AuthResultListener(val fragment: PersonalAccountFragment, val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.accountState?.value = fragment.buildAccountState()
    }
}
