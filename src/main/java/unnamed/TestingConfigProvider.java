/*
 * Provides one of two local testing values from the application context held by the component,
 * depending on kind. Kind 0 builds a new LocalTestingHelper, and any other kind returns the
 * local_testing_dir string from the application's manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class TestingConfigProvider implements InstanceProvider {
    public final int kind;
    public final TestingComponent component;

    public TestingConfigProvider(TestingComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        TestingComponent component = this.component;
        switch (kind) {
            case 0:
                Context context = ((ApplicationContextHolder) component.contextHolder).context;
                return new LocalTestingHelper(context);
            default:
                Context context2 = ((ApplicationContextHolder) component.contextHolder).context;
                // Reads the local testing directory from the application's manifest meta-data.
                try {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled
                    // in.
                    BaseBundle bundle = context2.getPackageManager().getApplicationInfo(context2.getPackageName(), 128).metaData;
                    if (bundle == null) {
                        // A missing meta-data bundle, a missing key or an unknown package name all
                        // yield null.
                        return null;
                    }
                    return bundle.getString("local_testing_dir");
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
        }
    }
}
