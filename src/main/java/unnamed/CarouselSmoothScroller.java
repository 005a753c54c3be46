/*
 * Smooth scroller with two behaviours fixed by the constructor. Mode 0, from the carousel
 * constructor, asks for no distance to a visible target and gives no scroll direction. Mode 1,
 * from the context constructor, keeps the library's distance and direction but uses its own
 * per-pixel speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    /**
     * Set only by the constructors. Each override below changes behaviour for one mode and defers
     * to the library for the other.
     */
    public final int mode;

    public CarouselSmoothScroller(Context context) {
        super(context);
        this.mode = 1;
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 0;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Milliseconds per pixel: at densityDpi 400 this is 100 / 400 = 0.25 ms, so a
                // 1000-pixel scroll takes about 250 ms.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
                // Gives the library no direction vector to steer toward the target position.
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }
}
