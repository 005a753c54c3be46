// Another name the screens give the Layout steps (NodeHelpers'), with the key hash steps in the argument orders
// they call and the notice host state they remember.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class ComposeNodeHelpers extends NodeHelpers {
    private ComposeNodeHelpers() {}

    public static Function2<ComposeUiNode, Integer, kotlin.Unit> applyMeasurePolicy(
            Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer,
            CompositionLocalMap localMap) {
        return setPolicyAndLocals(nodeCompanion, composer, measurePolicy, localsComposer, localMap);
    }

    @SuppressWarnings("rawtypes")
    public static void setCompositeKeyHash(int keyHash, int value, Function2 setter, Composer composer) {
        updateKeyHash(keyHash, composer, value, setter);
    }

    @SuppressWarnings("rawtypes")
    public static void updateCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        updateKeyHash(keyHash, composer, value, setter);
    }

    /** A new notice host state, kept in the slot the caller found empty. */
    public static SnackbarHostState createAndRememberHostState(Composer composer) {
        SnackbarHostState state = new SnackbarHostState();
        composer.updateRememberedValue(state);
        return state;
    }
}
