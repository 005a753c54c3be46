// androidx.compose.ui.res's stringResource, reached with the composer in hand (a composable published with plain
// JVM names, so Java can call it), under the names the screens use for it.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class StringResources {
    private StringResources() {}

    /** The app store this build is made for, whose page "rate the app" opens. */
    public static final StoreType currentStore = BuildStore.current;

    /** The title that the YooKassa checkout shows: the app's name. */
    public static final int titleResId = fenbenor.me.R.string.app_name;

    /** The auth center client id that the YooKassa checkout is given: the app configures none. */
    public static final String defaultDescription = null;

    public static String stringResource(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String getString(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String get(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String string(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String formatString(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static String formatString(int id, Object[] formatArgs, Composer composer, int changed) {
        return formatString(id, formatArgs, composer);
    }

    public static String formattedStringResource(int id, Object[] formatArgs, Composer composer) {
        return formatString(id, formatArgs, composer);
    }

    public static String formattedStringResource(int id, Object[] formatArgs, Composer composer, int changed) {
        return formatString(id, formatArgs, composer);
    }
}
