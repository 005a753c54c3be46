package unnamed

import android.view.View
import android.view.contentcapture.ContentCaptureSession

/** The view's content capture session (API 29 and up), as ReferenceInvoker's case 0 asks for it. */
object ContentCaptureCompat {
    @JvmStatic
    fun getSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}
