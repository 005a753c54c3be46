/*
 * Value type carrying one boolean. Equality, hash code and text form all depend on isChecked
 * alone, so two instances with the same flag are equal and hash alike.
 */
package ru.evtatia.sdk.auth.email.confirm;

import unnamed.MiscHelpers;

public final class OffersChecked extends ErrorDialogModel {
    public final boolean isChecked;

    public OffersChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof OffersChecked)) {
            return false;
        }
        OffersChecked that = (OffersChecked) other;
        if (this.isChecked != that.isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return MiscHelpers.joinWithBoolean("OffersChecked(isChecked=", ")", this.isChecked);
    }
}
