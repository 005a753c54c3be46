/*
 * On the first start it sees, clears the shared started flag and then removes itself from the
 * fragment's lifecycle.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class OneShotStartObserver(val started: Ref.BooleanRef, val fragment: Fragment) : LifecycleStartObserver {
    override fun onStart(owner: LifecycleHost) {
        this.started.element = false
        fragment.lifecycle.removeObserver(this)
    }
}
