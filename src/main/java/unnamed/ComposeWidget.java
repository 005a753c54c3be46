// The resource readers under the name the merged lambdas give them (the string and painter of an id, read
// with the composer in hand): ResourceResolversKt's.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public final class ComposeWidget {
    private ComposeWidget() {}

    public static String stringResource(Composer composer, int id) {
        return ResourceResolversKt.stringResource(composer, id);
    }

    public static Painter painterResource(int id, Composer composer, int changed) {
        return ResourceResolversKt.painterResource(id, composer, changed);
    }
}
