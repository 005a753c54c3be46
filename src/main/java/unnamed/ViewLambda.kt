/*
 * Runs one of four actions on a HostView, picked by kind. Kind 0 reads the active flag. Kind 1
 * builds the app locale list. Kind 2 re-sends a hover event. Any other kind refreshes the view.
 * The returned type differs per kind, so callers must know which kind they built.
 */
package unnamed

import android.os.LocaleList
import android.os.SystemClock

class ViewLambda(
    private val view: HostView, private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val view = this.view
        val kind = this.kind
        return when (kind) {
            0 -> {
                view.activeState.value as Boolean
            }
            1 -> {
                // Falls back to the system default list when the configuration has no locales.
                var localeList: LocaleListWrapper = LocaleListWrapper.wrap(view.configuration.locales)
                if (localeList.isEmpty()) {
                    val list = LocaleList.getDefault()
                    localeList = LocaleListWrapper.wrap(list)
                }
                val platformList = localeList.impl
                val size = platformList.locales.size()
                val locales = ArrayList<AppLocale>(size)
                // Copies each platform locale in order; the !! throws if the list returns null for
                // an index.
                for (i in 0 until size) {
                    locales.add(AppLocale(platformList.locales.get(i)!!))
                }
                AppLocaleList(locales)
            }
            2 -> {
                val motionEvent = view.previousMotionEvent
                if (motionEvent != null) {
                    val actionMasked = motionEvent.actionMasked
                    // Masked actions 7 and 9 are MotionEvent hover-move and hover-enter. Only
                    // these store the uptime in resendTime and post the resend runnable.
                    if (actionMasked == 7 || actionMasked == 9) {
                        view.resendTime = SystemClock.uptimeMillis()
                        view.post(view.resendMotionEventRunnable)
                    }
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 2 refreshes the view and returns null, while kind 2
                // returns Unit.
                HostView.refresh(view)
                null
            }
        }
    }
}
