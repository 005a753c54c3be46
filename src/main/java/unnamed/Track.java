/*
 * Holds a format, its item list, a clock source and a label, exactly as passed; the list is stored
 * without copying or wrapping. DEFAULT_VALUE is fixed at 0 in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Track {
    public static final int DEFAULT_VALUE;
    public final FormatInfo format;
    public final ClockSource clock;

    public final List items;

    public final String label;

    public Track(FormatInfo format, List items, ClockSource clock, String label) {
        this.format = format;
        this.items = items;
        this.clock = clock;
        this.label = label;
    }
    static {
        DEFAULT_VALUE = 0;
        List unused = Collections.unmodifiableList(new ArrayList());
    }
}
