package unnamed

import android.content.pm.ApplicationInfo

/** The build's flags, read from the installed application. */
object AppFlags {
    /** True in a debuggable build of the app. */
    val isDebug: Boolean
        get() = ContextUtil.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
