/*
 * Both default checks return false, so a matcher that does not override them is never enabled and
 * never matches.
 */
package unnamed;

public abstract class AbstractMatcher {
    public boolean isEnabled() {
        return false;
    }

    public boolean matches(int[] values) {
        return false;
    }
}
