// Reaches Compose's internal semantics keys (the autofill text action) for SemanticKeys; Kotlin can't see them.
package unnamed;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SemanticsKeysBridge {
    private SemanticsKeysBridge() {}

    public static SemanticsPropertyKey<?> onAutofillText() {
        return SemanticsActions.INSTANCE.getOnAutofillText$ui_release();
    }
}
