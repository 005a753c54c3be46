/*
 * Immutable holder of a single isProgress flag, compared and hashed by that flag alone, so two
 * instances with the same flag are equal.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import unnamed.MiscHelpers;

public final class Content {
    public final boolean isProgress;

    public Content(boolean isProgress) {
        this.isProgress = isProgress;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity returns true at once. Otherwise any non-Content object, null included, is
        // unequal.
        if (this != obj) {
            return (obj instanceof Content) && this.isProgress == ((Content) obj).isProgress;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.isProgress);
    }

    @Override // java.lang.Object
    public final String toString() {
        return MiscHelpers.joinWithBoolean("Content(isProgress=", ")", this.isProgress);
    }
}
