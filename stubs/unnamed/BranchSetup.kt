// Stand-in for the Branch deep-link SDK's set-up at the app's start (its instance for the app and
// its start), which the registry does not serve. There is no Branch server here: the set-up is only
// logged, and sessions finish without link data (BranchSessions).
package unnamed

import android.app.Application

object BranchSetup {
    @JvmStatic
    fun init(app: Application) {
        BranchLog.debug("Branch instance for " + app.packageName)
    }
}

object BranchStarter {
    @JvmStatic
    fun start(app: Application) {
        BranchLog.debug("Branch started for " + app.packageName)
    }
}
