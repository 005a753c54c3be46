/*
 * Builds fragments by class name with the context of the fragment manager's current host, ignoring
 * the class loader it is given.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class HostFragmentFactory extends androidx.fragment.app.FragmentFactory {

    public final FragmentManager fragmentManager;

    public HostFragmentFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        FragmentManager fragmentManager = this.fragmentManager;
        androidx.fragment.app.FragmentHostCallback host = fragmentManager.getHost();
        Context context = fragmentManager.getHost().getContext();
        host.getClass();
        // The fragment is created with no arguments bundle, so its class needs a public
        // no-argument constructor or instantiation throws.
        return Fragment.instantiate(context, className, null);
    }

}
