package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import fenbenor.me.MainActivity

/**
 * The in-app update of the app, one for every main activity: a newer version in the Play Store is
 * downloaded in the background (a flexible update), and once it is downloaded the resumed
 * [activity] offers to restart into it.
 */
class UpdateManager {
    lateinit var appUpdates: AppUpdates
    var activity: MainActivity? = null

    val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity?.showUpdateDownloaded()
        }
    }

    /**
     * An update that is already downloaded is offered at once; an available one that may be
     * installed flexibly starts its download from [host].
     */
    fun onUpdateInfo(info: AppUpdateInfo, host: MainActivity) {
        val manager = appUpdates.service.manager
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            host.showUpdateDownloaded()
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            manager.registerListener(installListener)
            manager.startUpdateFlowForResult(info, host, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 530

        @JvmStatic
        var instance: UpdateManager? = null
    }
}

/** Hands the update info that the Play Store answers to [manager] (the Int argument is ignored). */
class UpdateInfoCallback(
    @Suppress("UNUSED_PARAMETER") variant: Int,
    private val manager: UpdateManager,
    private val activity: MainActivity
) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        manager.onUpdateInfo(info as AppUpdateInfo, activity)
    }
}
