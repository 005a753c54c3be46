package unnamed;

import androidx.media3.common.MimeTypes;

/** media3's MimeTypes under the name the merged media helpers give it (the members they call). */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }

    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }

    public static String getVideoMimeType(String codecs) {
        return MimeTypes.getVideoMediaMimeType(codecs);
    }

    public static String getAudioMimeType(String codecs) {
        return MimeTypes.getAudioMediaMimeType(codecs);
    }
}
