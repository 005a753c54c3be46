/*
 * Wraps one boolean flag as a value object whose equality, hash and text form depend only on that
 * flag.
 */
package app.spay;

import unnamed.MiscHelpers;

public final class IsEnabledByMerchant extends ValueObject {
    public final boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IsEnabledByMerchant) && this.enabled == ((IsEnabledByMerchant) obj).enabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, which stays consistent with equals.
        return this.enabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return MiscHelpers.joinWithBoolean("IsEnabledByMerchant(value=", ")", this.enabled);
    }

    public IsEnabledByMerchant(boolean z) {
        this.enabled = z;
    }
}
