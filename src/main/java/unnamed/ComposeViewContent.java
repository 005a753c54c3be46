package unnamed;

import androidx.compose.ui.platform.ComposeView;
import kotlin.jvm.functions.Function2;

/**
 * ComposeView.setContent as compiled code calls it: the composable content is a Function2 of the
 * composer and the change flags, which Kotlin code without the Compose compiler cannot pass itself.
 */
public final class ComposeViewContent {
    private ComposeViewContent() {
    }

    public static void set(ComposeView view, Function2 content) {
        view.setContent(content);
    }
}
