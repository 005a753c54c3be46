package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class HostFragmentFactory extends androidx.fragment.app.p {

    public final FragmentManager fragmentManager;

    public HostFragmentFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Fragment a(String className) {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentHost host = fragmentManager.getHost();
        Context context = fragmentManager.getHost().context;
        host.getClass();
        return Fragment.instantiate(context, className, null);
    }

}
