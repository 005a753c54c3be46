/*
 * Shows the AuthDialog composable inside a DialogFragment. newInstance puts the flow mode and
 * nickname into the fragment's arguments, and onCreateView returns a ComposeView that draws the
 * dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** The sign-in invitation dialog: the [AuthDialog] composable in a ComposeView. */
class AuthDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(loginType: AuthFlowMode, nickname: String?): AuthDialogFragment =
            AuthDialogFragment().apply {
                // bundleOf throws IllegalArgumentException if loginType is not a type a Bundle can
                // hold.
                arguments = bundleOf("auth_flow_mode" to loginType, "nickname" to nickname)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Both callbacks only dismiss the fragment, so the dialog closes the same way
                // whether the user cancels or signs in.
                AuthDialog(onDismiss = { dismiss() }, onAuth = { dismiss() })
            }
        }
}
