/*
 * Source of image data that can decode a Bitmap, report whether it is available, read its
 * orientation and header image type, and be released.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageStreamReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    boolean isAvailable() throws IOException;

    void release();

    int readOrientation() throws IOException;

    ImageHeaderParser.ImageType readImageType() throws IOException;
}
