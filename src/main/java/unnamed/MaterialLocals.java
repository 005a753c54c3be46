// Material's colours local, internal to Kotlin callers outside the library (public to Java).
package unnamed;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class MaterialLocals {
    private MaterialLocals() {}

    public static ProvidableCompositionLocal<Colors> colors() {
        return ColorsKt.getLocalColors();
    }
}
