// A colour resource as a packed Color, androidx.compose.ui.res.ColorResources_androidKt.colorResource, with the
// composer in hand.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ResourceColors {
    private ResourceColors() {}

    public static long get(Composer composer, int id) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
