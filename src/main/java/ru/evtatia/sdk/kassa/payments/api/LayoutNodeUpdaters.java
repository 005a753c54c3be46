// Another name the screens give the Layout steps: the members are NodeHelpers', in the argument orders the screens call.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class LayoutNodeUpdaters extends NodeHelpers {
    private LayoutNodeUpdaters() {}

    public static Function2<ComposeUiNode, Integer, kotlin.Unit> setMeasurePolicy(
            Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer,
            CompositionLocalMap localMap) {
        return setPolicyAndLocals(nodeCompanion, composer, measurePolicy, localsComposer, localMap);
    }

    @SuppressWarnings("rawtypes")
    public static void setCompositeKeyHash(int keyHash, int value, Function2 setter, Composer composer) {
        updateKeyHash(keyHash, composer, value, setter);
    }
}
