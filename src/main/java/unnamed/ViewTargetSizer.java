/*
 * Works out the pixel size at which to load an image into a view, one dimension at a time.
 * getDimension tries the layout-param size, then the view's current size, each minus padding. If
 * both fail, a laid-out WRAP_CONTENT view gets the longest screen side, which is cached in the
 * static screenSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Works out the size, in pixels, at which to load an image into a view.
 */
public final class ViewTargetSizer {

  public static Integer screenSize;
  public final View view;
  public final ArrayList sizeCallbacks = new ArrayList<>();

  public android.view.ViewTreeObserver.OnPreDrawListener sizeCallback;

  public ViewTargetSizer(View view) {
    this.view = view;
  }

  public final int getDimension(int viewSize, int paramSize, int paddingSize) {
    // Example: paramSize 300 with padding 20 gives 280. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
    // always come out non-positive, so they fall through to the view size.
    int adjustedParamSize = paramSize - paddingSize;
    if (adjustedParamSize > 0) {
      return adjustedParamSize;
    }

    int adjustedViewSize = viewSize - paddingSize;
    if (adjustedViewSize > 0) {
      return adjustedViewSize;
    }

    // A laid-out view with WRAP_CONTENT gets the longest side of the screen.
    if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
      if (Log.isLoggable("ViewTarget", Log.INFO)) {
        Log.i(
            "ViewTarget",
            "Glide treats LayoutParams.WRAP_CONTENT as a request for an image"
                + " the size of this device's screen dimensions. If you want to load the original"
                + " image and are ok with the corresponding memory cost and OOMs (depending on the"
                + " input size), use override(Target.SIZE_ORIGINAL). Otherwise, use"
                + " LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed"
                + " dimension, or use .override() with fixed dimensions.");
      }
      Context context = view.getContext();
      // The cache is static, so it is shared by all instances and read from the default display
      // only once; a 1080x2340 display gives 2340.
      Integer size = screenSize;
      if (size == null) {
        WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        com.bumptech.glide.util.Preconditions.checkNotNull(windowManager, "Argument must not be null");
        Display display = windowManager.getDefaultDisplay();
        Point displayDimensions = new Point();
        display.getSize(displayDimensions);
        size = Math.max(displayDimensions.x, displayDimensions.y);
        screenSize = size;
      }
      return size;
    }

    // Returns 0 when no size is known yet, for example while layout is still pending.
    return 0;
  }
}
