// foundation-layout's Spacer, androidx.compose.foundation.layout.SpacerKt.Spacer, with the composer in hand
// (a composable with plain JVM names, so Java can call it). SpacerComposables is this class under another name.
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class Spacers {
    protected Spacers() {}

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
