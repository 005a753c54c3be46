// Stand-in for the SimpleRatingBar view library (not served by Maven Central): a star rating bar in
// half-star steps, on the platform's RatingBar; the layouts inflate it and the cover and
// end-of-episode screens set its rating.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(0.5f);
    }

    /** Whether the bar only shows the rating (true) or lets the user set it. */
    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
