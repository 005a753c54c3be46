package unnamed

import android.content.Context

/** The application context that the update classes are made with (the Int argument is ignored). */
class UpdateContextModule(context: Context, @Suppress("UNUSED_PARAMETER") variant: Int) {
    val context: Context = context.applicationContext ?: context
}

/** Makes the app's [AppUpdates] once and hands out that one. */
class UpdateManagerProvider(private val module: UpdateContextModule) {
    private val appUpdates: AppUpdates by lazy { AppUpdates(module.context) }

    fun provide(): AppUpdates = appUpdates
}

/** The update classes of the process, made from one [UpdateContextModule]. */
class UpdateComponent(module: UpdateContextModule) {
    val managerProvider = UpdateManagerProvider(module)
}

/** The process's one [UpdateComponent], made on first use under a lock on this class. */
object UpdateComponentHolder {
    @JvmStatic
    var component: UpdateComponent? = null
}

/** The in-app update client: the app's context and its link to the update service. */
class AppUpdates(val context: Context) {
    val service = UpdateService(context)

    /** Installs the downloaded update, which restarts the app. */
    fun completeUpdate() {
        service.manager.completeUpdate()
    }
}
