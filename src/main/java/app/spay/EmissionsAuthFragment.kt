package app.spay

import androidx.fragment.app.FragmentActivity
import spay.sdk.SPaySdkApp

/**
 * The SPay sign-in screen as SdkFlowCoroutine's sign-in body uses it: the SDK it authorises
 * through, its activity and its view model. The screen's class is not in the tree.
 */
interface EmissionsAuthFragment {
    val emissionsAuth: SPaySdkApp

    fun requireActivity(): FragmentActivity

    fun viewModel(): Any?
}
