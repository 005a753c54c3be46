/*
 * Holds two AdSize constants created once at class initialization; a null source value makes
 * initialization fail with NullPointerException.
 */
package unnamed;

import java.util.Objects;

public abstract class SharedAdSizes {
    public static final AdSize smallSize;
    public static final AdSize largeSize;

    static {
        final AdSize small = new AdSize(Objects.requireNonNull(AdSizeValues.smallValue));
        smallSize = small;
        final AdSize large = new AdSize(Objects.requireNonNull(AdSizeValues.largeValue));
        largeSize = large;
    }
}
