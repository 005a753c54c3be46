package unnamed;

import java.util.Collections;
import java.util.List;

/** What MediaExtractor2.getTracks() hands out when an extractor does not override it: no entries (media3's default sniff-failure details are an empty list). */
public final class TrackDefaults {
    public static final List info = Collections.emptyList();

    private TrackDefaults() {
    }
}
