/*
 * Reports the ALGORITHMIC_DARKENING feature flag. Platform support begins at API 33, and isEnabled
 * adds a WebView version gate on devices below API 29 on top of the base result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag2 {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // Matches only the digits at the very start of the input, so "104.0.5112.97" yields 104.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isPlatformSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        PackageInfo packageInfo;
        boolean isEnabled = super.isEnabled();
        if (isEnabled) {
            // Below API 29 the WebView package must report major version 105 or newer.
            if (Build.VERSION.SDK_INT < 29) {
                int apiLevel = WebViewPackageLookup.apiLevel;
                // API 26 to 28 ask for the current WebView package directly. Older levels use a
                // reflective lookup whose failures are swallowed, which leaves packageInfo null so
                // the method returns false.
                if (Build.VERSION.SDK_INT >= 26) {
                    packageInfo = AndroidHelpers.currentWebViewPackage();
                } else {
                    packageInfo = null;
                    try {
                        packageInfo = WebViewPackageLookup.loadPackageInfo();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    }
                }
                if (packageInfo == null) {
                    return false;
                }
                Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
                // A versionName with no leading digits fails find and counts as disabled. "105.1"
                // gives 105 and passes, while "104.9" gives 104 and fails.
                return matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105;
            }
            return isEnabled;
        }
        return isEnabled;
    }
}
