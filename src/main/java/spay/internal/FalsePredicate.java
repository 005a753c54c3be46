/*
 * Condition whose isEnabled returns false on every call.
 */
package spay.internal;

public final class FalsePredicate implements Condition {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
