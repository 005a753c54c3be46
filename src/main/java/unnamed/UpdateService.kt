package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * The app's link to the Play Store's update service. [connection] is null when the Play Store is
 * not installed: then no update can be asked for. The requests themselves go through the Play
 * app-update library's manager.
 */
class UpdateService(val context: Context) {
    val connection: UpdateConnection? = if (hasPlayStore(context)) UpdateConnection() else null

    val manager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }

    companion object {
        @JvmField
        val logger = PlayCoreLogger("AppUpdateService")

        fun hasPlayStore(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

/** Runs the update requests one after another on a thread of their own. */
class UpdateConnection {
    private val handler: Handler by lazy {
        val thread = HandlerThread("UpdateService")
        thread.start()
        Handler(thread.looper)
    }

    fun handler(): Handler = handler
}
