package unnamed

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fenbenor.me.MainActivity

/**
 * MainActivity's fragment callbacks; the variant picks the job. 0: a screen that comes up in the
 * main container refreshes the upgrade-tariff plate, which shows over some screens only.
 * 1: the router's list of open dialogs follows the dialogs that attach and detach.
 */
class FragmentCallbacks(private val activity: MainActivity, private val variant: Int) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (variant == 0 && f.id == fenbenor.me.R.id.main_fragment_container) {
            activity.upgradeTariffPlateViewModel.refresh()
        }
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (variant == 1 && f is DialogFragment) {
            activity.router.dialogs.add(f)
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (variant == 1 && f is DialogFragment) {
            activity.router.dialogs.remove(f)
        }
    }
}
