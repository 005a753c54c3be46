/*
 * Character matcher that matches no character; NONE is the shared instance, named
 * CharMatcher.none().
 */
package unnamed;

public final class NoneMatcher extends NamedCharMatcher {
    public static final NoneMatcher NONE = new NoneMatcher("CharMatcher.none()");

    @Override // unnamed.NamedCharMatcher
    public final boolean matches(char c) {
        return false;
    }

    public NoneMatcher(String str) {
        super(str);
    }
}
