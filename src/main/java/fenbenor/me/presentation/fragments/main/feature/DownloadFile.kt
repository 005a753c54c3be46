/*
 * Downloads files through the system DownloadManager and shows a popup with one button per
 * downloadable file. showDownloadOptions picks and reveals a button for each file and marks files
 * that already exist in the public Downloads folder. Each click goes through runDownloadClick to
 * startDownload. startDownload builds the request, registers a completion receiver matched to the
 * file's URL, and then enqueues the download. Results come back as snackbars and through the
 * caller's callbacks: progressFinishedSuccessful on success, and error with the shown message on
 * failure.
 */
package fenbenor.me.presentation.fragments.main.feature

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import databinding.DownloadOptionsPopupBinding
import download.DownloadableFile
import java.io.File
import fenbenor.me.R

/**
 * Acts only when the cursor's row has STATUS_FAILED; any other status leaves the UI and the
 * callback untouched. The cursor must already be on a row. ERROR_INSUFFICIENT_SPACE gets the
 * no-space text and any other reason gets the generic error text, and the same text goes to both
 * the snackbar and error.
 */
fun showDownloadError(cursor: Cursor, view: View, error: (message: String) -> Unit) {
    val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
    val errorCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

    if (downloadStatus == DownloadManager.STATUS_FAILED) {
        val errorMessage =
            if (errorCode == DownloadManager.ERROR_INSUFFICIENT_SPACE) view.context.getString(R.string.no_space)
            else view.context.getString(R.string.download_error)

        Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG).show()

        error(errorMessage)
    }
}

private fun enqueueDownload(
    downloadManager: DownloadManager,
    request: DownloadManager.Request,
    view: View,
    error: (message: String) -> Unit
) {
    // Checks the new download's status right after enqueuing, so a download that has already
    // failed is reported at once. Later outcomes are left to the receiver registered in
    // startDownload.
    val downloadId = downloadManager.enqueue(request)
    val downloadRequest = DownloadManager.Query().setFilterById(downloadId)
    // If query returns null, nothing is reported. use closes the cursor.
    downloadManager.query(downloadRequest)?.use { cursor ->
        if (cursor.moveToFirst()) {
            showDownloadError(cursor, view, error)
        }
    }
}

fun startDownload(
    file: DownloadableFile,
    activity: Activity?,
    view: View?,
    snackbarClick: () -> Unit,
    progressFinishedSuccessful: () -> Unit,
    error: (message: String) -> Unit
) {
    // Without an activity or a view, nothing is registered or enqueued and no callback runs.
    activity ?: return
    view ?: return

    val request = DownloadManager.Request(Uri.parse(file.url))
        .setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
        )
        .setAllowedOverRoaming(false)
        .setTitle(file.fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            file.fileName
        )

    // Anything that is not a Video, including AutoVoiceActing, gets the audio success text.
    val isAudio = file !is DownloadableFile.Video

    // The receiver is registered before the download is enqueued below, so it is already in place
    // when the completion broadcast arrives.
    activity.registerReceiver(
        object : BroadcastReceiver() {
            // The snackbar needs the view to still be attached. Only the broadcast for this file's
            // download is handled; progressFinishedSuccessful runs only when it succeeded, and the
            // receiver unregisters once that download ends.
            override fun onReceive(context: Context?, intent: Intent) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId)) ?: return
                cursor.use {
                    // Broadcasts for other downloads end here. The row's URI must equal this
                    // file's URL; otherwise the receiver stays registered for the next broadcast.
                    if (!it.moveToFirst() ||
                        it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI)) != file.url
                    ) return
                    // Any status other than successful ends handling for this download. The error
                    // is passed to showDownloadError only while the view is attached, and the
                    // receiver is removed either way.
                    if (it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                        if (view.isAttachedToWindow) showDownloadError(it, view, error)
                        activity.unregisterReceiver(this)
                        return
                    }
                }
                // The success snackbar needs a context and an attached view.
                // progressFinishedSuccessful and unregistering still happen without them.
                context?.let {
                    if (view.isAttachedToWindow) {
                        Snackbar.make(
                            view,
                            activity.getString(if (isAudio) R.string.audio_file_downloaded else R.string.video_file_downloaded),
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(context.getString(R.string.open)) {
                                snackbarClick()
                                activity.openDownloadsFolder()
                            }
                            .show()
                    }
                }
                progressFinishedSuccessful()
                activity.unregisterReceiver(this)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    )

    val downloadManager =
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    enqueueDownload(downloadManager, request, view, error)
}

/**
 * Starts the system view-downloads screen with no extra data.
 */
fun Activity.openDownloadsFolder() {
    val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
    startActivity(intent)
}

fun String.toFileName() =
    this
        .replace(Regex("""^(https?|ftp|file)://[-a-zA-Z0-9+&@#%?=~_|!:,.;]*"""), "")
        .replace("/audio/", "")
        .replace("/", "_")


/**
 * Reveals the button and the optional divider. The divider is shown only if totalLenght exceeds
 * positionIndex: index 1 with two files shows it, while one file leaves it unchanged. Nothing is
 * hidden here.
 */
fun MaterialButton.showButton(
    lastButton: View? = null,
    positionIndex: Int = 0,
    totalLenght: Int = 0
) {
    visibility = View.VISIBLE
    if (lastButton != null && totalLenght > positionIndex) {
        lastButton.visibility = View.VISIBLE
    }
}

/**
 * Looks in the public Downloads folder for this file's name, which is the destination
 * startDownload uses. On a match it sets a check icon and the matching color; otherwise the button
 * keeps its look.
 */
fun DownloadableFile.markDownloadedButton(button: MaterialButton) {
    val file =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
    if (file.exists()) {
        with(button) {
            setIconResource(R.drawable.ic_baseline_check_24)
            setIconTintResource(R.color.thirdPlaceColor)
            setTextColor(context.getColor(R.color.thirdPlaceColor))
        }
    }
}

fun List<DownloadableFile>.showDownloadOptions(
    activity: Activity?,
    view: View?,
    loadingStarted: () -> Unit,
    snackbarClick: () -> Unit,
    progressFinishedSuccessful: () -> Unit,
    error: (message: String) -> Unit
) {
    // Returns without showing a popup when there is no activity or no files.
    activity ?: return
    if (isEmpty()) return
    val binding = DownloadOptionsPopupBinding.inflate(LayoutInflater.from(activity))
    val popupWindow = PopupWindow(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
    forEach { file ->
        val isAudioFile = file is DownloadableFile.ProfVoiceActing

        val button = when (file) {
            is DownloadableFile.ProfVoiceActing -> {
                binding.mbProf
            }

            is DownloadableFile.AutoVoiceActing -> {
                // A lone AutoVoiceActing file takes the first button slot instead of its own.
                if (size == 1) {
                    binding.mbProf
                } else {
                    binding.mbAutovoiceacting
                }
            }

            is DownloadableFile.Video -> {
                binding.mbVideo
            }
        }
        button.setOnClickListener {
            runDownloadClick(loadingStarted, file, activity, view, snackbarClick, progressFinishedSuccessful, error, popupWindow, it)
        }

        when {
            // Covers professional voice acting and a lone auto voice-acting file, both shown on
            // mbProf. The auto case relabels the button as audio-only. The divider appears only
            // when the list holds more than one file.
            isAudioFile || (size == 1 && file is DownloadableFile.AutoVoiceActing) -> {
                file.markDownloadedButton(button = binding.mbProf)

                (file as? DownloadableFile.AutoVoiceActing)?.let {
                    binding.mbProf.text = binding.mbProf.context.getString(R.string.audio_only)
                }

                binding.mbProf.showButton(binding.profDivider, 1, size)
            }

            // With several files, auto voice acting gets its own button, and its divider shows
            // only when there are more than two files.
            file is DownloadableFile.AutoVoiceActing && size > 1 -> {
                file.markDownloadedButton(button = binding.mbAutovoiceacting)

                binding.mbAutovoiceacting.showButton(binding.autovoiceactingDivider, 2, size)
            }

            file is DownloadableFile.Video -> {
                file.markDownloadedButton(button = binding.mbVideo)

                // No divider is passed, so only the video button is revealed.
                binding.mbVideo.showButton()
            }
        }
    }

    // More files make a taller popup, so it is shifted further up: one file -60, two -150, three
    // -220, and any other count 0.
    val popupWindowYOffset = when (size) {
        1 -> -60
        2 -> -150
        3 -> -220
        else -> 0
    }
    popupWindow.showAsDropDown(
        view,
        -60, popupWindowYOffset,
        Gravity.START
    )
}

private fun runDownloadClick(
    loadingStarted: () -> Unit,
    file: DownloadableFile,
    activity: Activity?,
    view: View?,
    snackbarClick: () -> Unit,
    progressFinishedSuccessful: () -> Unit,
    error: (message: String) -> Unit,
    popupWindow: PopupWindow,
    sharedView: View?
) {
    // loadingStarted fires before startDownload, which may report an immediate failure through
    // error. The popup closes after the download has started.
    loadingStarted()
    startDownload(file, activity, view, snackbarClick, progressFinishedSuccessful, error)
    popupWindow.dismiss()
}
