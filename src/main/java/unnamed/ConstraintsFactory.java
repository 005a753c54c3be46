package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

/**
 * Makes packed {@code Constraints} (the Long a Constraints value holds), as the
 * decompiled measure code passes them: ui-unit's {@code Constraints(minWidth, maxWidth, minHeight,
 * maxHeight)}.
 */
public final class ConstraintsFactory {
    private ConstraintsFactory() {
    }

    /** The packed constraints of the four bounds ({@code Constraints.Infinity} for an unbounded max). */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** The same as {@link #create} (the Java callers' name). */
    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * {@link #create} with the compiled default mask: bits 1, 2, 4 and 8 take the defaults of the
     * min width (0), max width (unbounded), min height (0) and max height (unbounded).
     */
    public static long createDefault(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create(
                (mask & 1) != 0 ? 0 : minWidth,
                (mask & 2) != 0 ? Constraints.Infinity : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight,
                (mask & 8) != 0 ? Constraints.Infinity : maxHeight);
    }
}
