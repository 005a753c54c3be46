/*
 * Runs one of two fragment-dismissal steps on the MainActivity held as the owner's delegate,
 * chosen by kind when invoke is called. Kind 0 removes the fragment the owner reports as current
 * and hides the extra container view, while any other kind unwinds the whole back stack. Both
 * paths return Unit.INSTANCE.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.MainActivity;

public final class FragmentDismissAction implements Function0 {
    public final int kind;
    public final CompositeHandler owner;

    public FragmentDismissAction(CompositeHandler compositeHandler, int i) {
        this.kind = i;
        this.owner = compositeHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CompositeHandler compositeHandler = this.owner;
        switch (i) {
            case 0:
                // remove the current fragment and hide its container
                Fragment findCurrentFragment = compositeHandler.findCurrentFragment(false);
                // The cast runs before the null check, so a delegate that is not a MainActivity
                // fails with ClassCastException even when there is no fragment to remove.
                MainActivity mainActivity = (MainActivity) compositeHandler.delegate;
                if (findCurrentFragment == null) {
                    return Unit.INSTANCE;
                }
                // commitNow applies the removal synchronously, so the fragment is already gone
                // when its container is hidden below.
                mainActivity.getSupportFragmentManager().beginTransaction().remove(findCurrentFragment).commitNow();
                View findViewById = mainActivity.findViewById(FragmentContainers.extraContainer);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                // pop everything up to and including the first back stack entry
                FragmentManager supportFragmentManager = ((MainActivity) compositeHandler.delegate).getSupportFragmentManager();
                // getClass here only forces a NullPointerException if no fragment manager is
                // returned.
                supportFragmentManager.getClass();
                // getBackStackEntryAt(0) needs at least one entry, so an empty stack is left
                // untouched.
                if (supportFragmentManager.getBackStackEntryCount() != 0) {
                    supportFragmentManager.popBackStackImmediate(supportFragmentManager.getBackStackEntryAt(0).getId(), 1);
                }
                return Unit.INSTANCE;
        }
    }
}
