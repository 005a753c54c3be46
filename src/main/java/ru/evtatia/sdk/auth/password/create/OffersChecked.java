/*
 * A CreatePasswordAction that carries a single isChecked flag; two instances are equal and hash
 * alike exactly when their flags match.
 */
package ru.evtatia.sdk.auth.password.create;

import unnamed.MiscHelpers;

public final class OffersChecked extends CreatePasswordAction {

    public final boolean isChecked;

    public OffersChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ru.evtatia.sdk.auth.password.create.OffersChecked)) return false;
        ru.evtatia.sdk.auth.password.create.OffersChecked offers = (ru.evtatia.sdk.auth.password.create.OffersChecked) object;
        return this.isChecked == offers.isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        // The prefix, suffix and flag are passed to MiscHelpers.joinWithBoolean to build the
        // string.
        return MiscHelpers.joinWithBoolean("OffersChecked(isChecked=", ")", this.isChecked);
    }
}
