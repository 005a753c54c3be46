package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fenbenor.me.R

/**
 * The screens of the main activity: the main container holds the current screen (catalog, cover,
 * reader...), with earlier ones on the back stack; the bottom container holds the bottom panel.
 * The variant is the number the caller gives this use.
 */
class FragmentNavigator(val activity: FragmentActivity, variant: Int) {
    val manager: FragmentManager
        get() = activity.supportFragmentManager

    /** The screen shown in the main container, or else in the bottom one; null when empty. */
    fun currentFragment(main: Boolean): Fragment? =
        manager.findFragmentById(if (main) R.id.main_fragment_container else R.id.bottom_fragment_container)

    /**
     * Shows [fragment] in the main container. With [replaceTop] it takes the place of the current
     * screen, so Back skips the screen it replaced; otherwise Back returns to the current screen.
     * Over an empty container there is nothing to return to.
     */
    fun open(fragment: Fragment, replaceTop: Boolean) {
        // A top screen that came with a back stack entry is popped, and the new one takes its entry.
        val popped = replaceTop && manager.backStackEntryCount > 0 && manager.popBackStackImmediate()
        val keepCurrent = currentFragment(true) != null && (!replaceTop || popped)
        val transaction = manager.beginTransaction().replace(R.id.main_fragment_container, fragment)
        if (keepCurrent) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commit()
            manager.executePendingTransactions()
        } else {
            transaction.commitNow()
        }
    }

    /** Drops the back stack and shows [fragment] as the only screen. */
    fun replaceRoot(fragment: Fragment) {
        if (manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        manager.beginTransaction().replace(R.id.main_fragment_container, fragment).commitNow()
    }

    /**
     * Pops the back stack one screen at a time until [condition] holds for the screen shown, or,
     * with a [name], until the entry of that name is on top; stops when the stack is empty.
     */
    fun popUntil(name: String?, condition: (Fragment?) -> Boolean) {
        while (manager.backStackEntryCount > 0 && !condition(currentFragment(true))) {
            val top = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
            if (name != null && top.name == name) return
            manager.popBackStackImmediate()
        }
    }

    companion object {
        /**
         * Opens [fragment] on [navigator]; with [addToBackStack] Back returns to the current screen (as the
         * other version's CompositeHandler.showFragment), otherwise it takes its place. [mask] marks the defaulted arguments.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun showFragment(navigator: FragmentNavigator, fragment: Fragment, addToBackStack: Boolean, mask: Int) =
            navigator.open(fragment, !addToBackStack)
    }
}
