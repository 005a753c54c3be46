package unnamed;

import android.graphics.Typeface;

/** Receives a loaded typeface (the font callback CompositeHandler implements). */
public interface FontApplier {
    void applyTypeface(Typeface typeface);
}
