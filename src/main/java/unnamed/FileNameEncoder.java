package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Turns a name into a file name part: URL-safe Base64 of its UTF-8 bytes, without padding. */
public final class FileNameEncoder {
    private FileNameEncoder() {
    }

    public static String encode(String name) {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
