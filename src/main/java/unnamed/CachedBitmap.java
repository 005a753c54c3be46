/*
 * Immutable holder pairing a bitmap with a raw properties map and an int size, all set once in the
 * constructor.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final Map properties;
    public final int size;

    public CachedBitmap(Bitmap bitmap, Map properties, int size) {
        this.bitmap = bitmap;
        this.properties = properties;
        this.size = size;
    }
}
