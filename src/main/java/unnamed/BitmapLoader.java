package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the image a content or file uri points at, at full size (ThumbnailLoader scales it).
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** The decoded image, or null when the uri cannot be opened or holds no image. */
    public static Bitmap load(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input == null ? null : BitmapFactory.decodeStream(input);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
