package unnamed;

import android.graphics.Bitmap;

/**
 * Listener interface for handling the result of an image load operation
 * Provides callbacks for successful load [Bitmap] and failure scenarios.
 */
public interface ImageLoadListener {
    /**
     * Called when an image has been successfully loaded.
     *
     * @param request The request the image was loaded for
     * @param bitmap The loaded [Bitmap] ready to be displayed
     */
    void onLoaded(ImageRequest request, Bitmap bitmap);

    /**
     * Called when image loading fails
     */
    void onLoadFailed();
}
