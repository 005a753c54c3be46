/*
 * Inflates the download options layout with no parent and looks up its three file-kind buttons and
 * the two dividers between them by id. Callers then use them as fields instead of searching the
 * view tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import fenbenor.me.R

/** The views of download_options_popup that the download options popup binds (one button a file kind). */
class DownloadOptionsPopupBinding(
    private val rootView: LinearLayout,
    @JvmField val mbProf: MaterialButton,
    @JvmField val profDivider: View,
    @JvmField val mbAutovoiceacting: MaterialButton,
    @JvmField val autovoiceactingDivider: View,
    @JvmField val mbVideo: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DownloadOptionsPopupBinding {
            // Nothing is attached here, so the caller must add the returned root to a window or
            // container itself. The cast requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.download_options_popup, null, false) as LinearLayout
            // Each lookup ends in !!, so a layout missing one of these ids fails here with a
            // NullPointerException rather than later on first use.
            return DownloadOptionsPopupBinding(
                root,
                root.findViewById(R.id.mb_prof)!!,
                root.findViewById(R.id.prof_divider)!!,
                root.findViewById(R.id.mb_autovoiceacting)!!,
                root.findViewById(R.id.autovoiceacting_divider)!!,
                root.findViewById(R.id.mb_video)!!,
            )
        }
    }
}
