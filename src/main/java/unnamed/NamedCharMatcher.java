package unnamed;

import com.google.common.base.CharMatcher;

/** A char matcher that describes itself by the name it is given (as Guava's named matchers, e.g. "CharMatcher.none()"). */
public abstract class NamedCharMatcher extends CharMatcher {
    private final String description;

    public NamedCharMatcher(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return this.description;
    }
}
