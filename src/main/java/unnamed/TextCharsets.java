package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of Metadata's names and text values: US-ASCII, as header names and values are. */
public final class TextCharsets {
    public static final Charset KEY_CHARSET = StandardCharsets.US_ASCII;

    private TextCharsets() {
    }
}
