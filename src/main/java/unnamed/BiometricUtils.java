/*
 * Static pass-through that asks a BiometricManager whether the given authenticator types can
 * authenticate, and returns its status code.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

import androidx.annotation.NonNull;

public abstract class BiometricUtils {
    public static int canAuthenticate(@NonNull BiometricManager biometricManager, int i) {
        return biometricManager.canAuthenticate(i);
    }
}
