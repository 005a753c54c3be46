/*
 * Downloads a screencast as an MP4 into the public Downloads folder through DownloadManager. When
 * that download completes, it shows a snackbar with an open action and relabels the given button.
 * startDownload enqueues the request and registers a receiver tied to the returned ID. The
 * receiver relies on the activity passed to the constructor, so the completion handling works only
 * when that activity is non-null. Any exception during setup is logged and swallowed.
 */
package fenbenor.me.presentation.fragments.main.feature

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.Serializable
import logging.AppLog
import fenbenor.me.R

class DownloadScreenCast(val activity: Activity?) : Serializable {

    /**
     * Holds the DownloadManager most recently obtained by startDownload.
     */
    private var downloadManager: DownloadManager? = null
    private var downloading: Boolean = false

    fun startDownload(
        context: Context,
        view: View,
        button: Button,
        url: String,
        fileName: String,
    ) {
        try {
            downloading = true
            // downloading is cleared at the end of the body, so each call enqueues a single
            // request.
            while (downloading) {
                downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                // The saved name gets an .mp4 suffix, so a fileName of "talk" is stored as
                // "talk.mp4" directly under Downloads.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setMimeType("video/mp4")
                    .setAllowedOverRoaming(false)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(fileName)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        File.separator + fileName + ".mp4"
                    )
                val downloadId = downloadManager!!.enqueue(request)
                // With a null activity no receiver is registered, so the download still runs but
                // no snackbar or button update follows.
                activity?.registerReceiver(object : BroadcastReceiver() {
                    // Only the completion of this download updates the UI and unregisters the
                    // receiver.
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // Matching by ID ignores completions of other downloads and keeps the
                        // receiver in place for them. Any completion for this ID triggers the
                        // update, whatever its final status.
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action &&
                            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadId
                        ) {
                            if (view.isAttachedToWindow) {
                                Snackbar.make(
                                    view,
                                    R.string.screencast_downloaded,
                                    Snackbar.LENGTH_LONG
                                )
                                    .setAction(
                                        context!!.getString(R.string.open),
                                    ) { openDownloadsFolder(activity!!) }
                                    .show()
                            }
                            // The button is relabelled even when the view is detached, as long as
                            // the broadcast supplies a context.
                            if (context != null) {
                                button.text = context.getText(R.string.screencast_downloaded)
                            }
                            activity!!.unregisterReceiver(this)
                        }
                    }
                }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                downloading = false
            }
        } catch (e: Exception) {
            // Only logged; no error reaches the UI.
            AppLog.error("Download screencast ERROR", e)
        }
    }

    private fun openDownloadsFolder(activity: Activity) {
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        activity.startActivity(intent)
    }

}
