/*
 * Carries whether the app could be opened, and gives value equality, hashing and text output based
 * on that one flag.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import unnamed.CommonUtils;

public final class RequireAuth extends AuthState {
    public final boolean isEvtaTiaCouldBeOpened;

    public RequireAuth(boolean z) {
        this.isEvtaTiaCouldBeOpened = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequireAuth)) {
            return false;
        }
        RequireAuth requireAuth = (RequireAuth) other;
        // Two instances are equal exactly when their flags match, so equal objects always get
        // equal hashCode results from Boolean.hashCode.
        return this.isEvtaTiaCouldBeOpened == requireAuth.isEvtaTiaCouldBeOpened;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEvtaTiaCouldBeOpened);
    }

    @Override
    public final String toString() {
        // The text is built from the prefix, the flag and the closing parenthesis.
        return CommonUtils.INSTANCE.concatWithBoolean("RequireAuth(isEvtaTiaCouldBeOpened=", ")", this.isEvtaTiaCouldBeOpened);
    }
}
