/*
 * Two-argument predicate over arbitrary objects that decides whether they match.
 */
package unnamed;

public interface ValueMatcher {
    boolean matches(Object first, Object second);
}
