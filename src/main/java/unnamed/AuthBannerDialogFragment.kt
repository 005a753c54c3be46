/*
 * Shows an AuthBanner as a Compose view under SikTheme, in a dialog that reports itself as neither
 * fullscreen nor cancelable on back; a tap outside or the banner's onDismiss closes it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class AuthBannerDialogFragment : DiDialogFragment() {
    companion object {}


    override fun isFullScreen() = false

    override fun isCancelableOnBack() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        // A missing argument, or one that is not a PlaybackEvent, falls back to AUTH.
        val type = arguments?.getSerializable("auth_banner_type") as? PlaybackEvent ?: PlaybackEvent.AUTH
        return ComposeView(requireContext()).apply {
            setContent {
                SikTheme {
                    AuthBanner(
                        type = type,
                        onDismiss = { dismiss() }
                    )
                }
            }
        }
    }
}
