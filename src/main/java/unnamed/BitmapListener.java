/*
 * Callback that receives a loaded bitmap together with its request, plus a completion signal.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener
{ 
  void onImageLoaded(ImageRequest request, Bitmap bitmap);
  void onDone();
}
